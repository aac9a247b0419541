package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.GenericDirtMessageScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

/**
 * Leaves the server when your health drops too low.
 */
public final class AutoLeave extends Module {

    private final NumberSetting health = num("Health", "Leave below this.", 3, 0.5, 10, 0.5, "♥");

    private boolean leaving;

    public AutoLeave() {
        super("AutoLeave", Category.COMBAT, "Leaves when health is low.");
    }

    @Override
    protected void onEnable() {
        leaving = false;
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer player = mc.f_91074_;
        if (leaving || player == null || mc.f_91073_ == null) {
            return;
        }
        // Skip when dead, in creative or spectating.
        if (!player.m_21224_() && !player.m_7500_() && !player.m_5833_()) {
            float hp = player.m_21223_();
            if (hp <= health.value() * 2) {
                leaving = true;
                String hearts = String.format(Locale.ROOT, "%.1f", hp / 2);
                mc.m_6937_(() -> leave(mc, hearts));
            }
        }
    }

    private void leave(Minecraft mc, String hearts) {
        try {
            if (mc.f_91073_ == null) {
                return;
            }
            boolean local = mc.m_91090_();
            mc.f_91073_.m_7462_();
            if (local) {
                mc.m_91320_(new GenericDirtMessageScreen(Component.m_237115_("menu.savingLevel")));
            } else {
                mc.m_91399_();
            }
            TitleScreen title = new TitleScreen();
            mc.m_91152_(local ? title : new JoinMultiplayerScreen(title));
            Notifications.warning("AutoLeave", "Left at " + hearts + " hearts.");
        } finally {
            setEnabled(false);
        }
    }
}
