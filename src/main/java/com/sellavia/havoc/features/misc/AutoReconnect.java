package com.sellavia.havoc.features.misc;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;

/**
 * Joins again a few seconds after the kick screen appears.
 *
 * <p>Adds a "Reconnect" button with a countdown and a "Stop" button to the
 * disconnect screen. When the countdown runs out, the last server is joined
 * again; leaving the screen cancels it.
 */
public final class AutoReconnect extends Module
{
    private final NumberSetting delay = num("Delay", "Wait before joining again.", 5, 1, 60, 1, "s");

    private ServerData last;
    private Screen screen;
    private int countdown = -1;
    private boolean stopped;
    private Button reconnect, stop;


    public AutoReconnect()
    {
        super("AutoReconnect", Category.MISC, "Rejoins after a kick.");
    }

    /** Remembers the server that was just joined. */
    public void onLogin() { last = Mc.mc().m_91089_(); }

    /** Adds the buttons when a disconnect screen is built. */
    public void onScreenInit(ScreenEvent.Init.Post e)
    {
        if (!(e.getScreen() instanceof DisconnectedScreen ds) || last == null) return;
        if (ds != screen) { screen = ds; stopped = false; countdown = delay.intValue() * 20; }

        // Place the buttons below the lowest widget already on the screen.
        int bottom = ds.f_96544_ / 2;
        for (GuiEventListener l : e.getListenersList())
            if (l instanceof AbstractWidget w) bottom = Math.max(bottom, w.m_252907_() + w.m_93694_());

        int x = ds.f_96543_ / 2 - 100;
        int y = Math.min(bottom + 4, ds.f_96544_ - 24);

        reconnect = Button.m_253074_(Component.m_237113_(label()), b -> connect())
            .m_252987_(x, y, 150, 20).m_253136_();
        stop = Button.m_253074_(Component.m_237113_("Stop"), b ->
            {
                stopped = true;
                countdown = -1;
                refresh();
            })
            .m_252987_(x + 154, y, 46, 20).m_253136_();

        e.addListener(reconnect);
        e.addListener(stop);
        refresh();
    }

    @Override
    protected void onDisable()
    {
        countdown = -1;
        screen = null;
    }

    @Override
    protected void onTick()
    {
        Minecraft mc = Mc.mc();
        if (screen == null) return;

        // Any other screen means the player took over. Step aside and let go
        // of the reference.
        if (mc.f_91080_ != screen)
        {
            screen = null;
            countdown = -1;
            return;
        }
        if (countdown < 0) return;

        if (countdown == 0) { connect(); return; }
        countdown--;
        refresh();
    }

    private String label()
    {
        return (countdown < 0 || stopped)
            ? "Reconnect" : "Reconnect (" + ((countdown + 19) / 20) + ")";
    }

    private void refresh()
    {
        if (reconnect != null) reconnect.m_93666_(Component.m_237113_(label()));
        if (stop != null) stop.f_93623_ = countdown >= 0;
    }

    private void connect()
    {
        ServerData data = last;
        countdown = -1;
        screen = null;
        if (data == null) return;

        Minecraft mc = Mc.mc();
        // The server list is the parent screen to return to.
        ConnectScreen.m_278792_(new JoinMultiplayerScreen(new TitleScreen()), mc,
            ServerAddress.m_171864_(data.f_105363_), data, false);
    }

    @Override public String suffix() { return delay.intValue() + "s"; }
}
