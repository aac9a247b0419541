// Stand-in for Minecraft/Forge (not the real game): a plain ConnectScreen that lets Havoc run here.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;

/**
 * "Connecting to the server...": holds where it connects (address and server data) and the
 * screen Cancel returns to. No connection is made here; the host reads the screen.
 */
public class ConnectScreen extends Screen {
    private final Screen parent;
    private final ServerAddress address;
    private final ServerData serverData;

    public ConnectScreen(Screen parent, ServerAddress address, ServerData serverData) {
        super(Component.m_237113_("Connecting to the server..."));
        this.parent = parent;
        this.address = address;
        this.serverData = serverData;
    }

    /** startConnecting(parent, minecraft, address, data, isQuickPlay): opens the connect screen. */
    public static void m_278792_(Screen parent, Minecraft minecraft, ServerAddress address, ServerData data, boolean quickPlay) {
        minecraft.m_91152_(new ConnectScreen(parent, address, data));
    }

    public Screen parent() { return parent; }

    public ServerAddress address() { return address; }

    public ServerData serverData() { return serverData; }

    @Override
    protected void m_7856_() {
        // Cancel only goes back to the parent in this stub; the real one also stops the connection
        // attempt and closes it.
        addRenderableWidget(Button.m_253074_(Component.m_237113_("Cancel"), b -> f_96541_.m_91152_(parent))
                .m_252987_(f_96543_ / 2 - 100, f_96544_ / 4 + 120 + 12, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.drawCenteredString(font, f_96539_.getString(), f_96543_ / 2, f_96544_ / 2 - 50, 0xFFFFFFFF);
        if (serverData != null) g.drawCenteredString(font, serverData.f_105363_, f_96543_ / 2, f_96544_ / 2 - 38, 0xFFA0A0A0);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean shouldCloseOnEsc() { return false; }
}
