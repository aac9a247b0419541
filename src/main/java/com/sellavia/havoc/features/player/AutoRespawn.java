package com.sellavia.havoc.features.player;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.player.LocalPlayer;

/**
 * Presses respawn on the death screen after the set delay, retrying every couple of seconds instead of
 * every tick.
 */
public final class AutoRespawn extends Module {

    private static final int RETRY_TICKS = 40;

    private final NumberSetting delay = num("Delay", "Wait before respawning.", 0, 0, 60, 1, "t");

    private int waited;
    private int retry;

    public AutoRespawn() {
        super("AutoRespawn", Category.PLAYER, "Respawns instantly.");
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        if (p == null || mc.f_91073_ == null || !(mc.f_91080_ instanceof DeathScreen)) {
            waited = retry = 0;
            return;
        }
        // No respawning in hardcore.
        if (mc.f_91073_.m_6106_().m_5466_()) return;
        if (waited < delay.intValue()) { waited++; return; }
        if (retry > 0) { retry--; return; }
        p.m_7583_();
        retry = RETRY_TICKS;
    }
}
