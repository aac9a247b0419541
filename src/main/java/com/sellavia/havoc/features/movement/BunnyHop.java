package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.features.util.MoveUtil;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;

/** Hops by itself while you move. */
public final class BunnyHop extends Module {

    private final BoolSetting sprintOnly = flag("Only when sprinting", "Only hop while you sprint.", false);

    public BunnyHop() { super("BunnyHop", Category.MOVEMENT, "Hops while you move."); }

    @Override protected void onPreMove() {
        LocalPlayer p = Mc.mc().f_91074_;
        if (p == null || !p.m_20096_() || p.f_108618_.f_108572_ || p.m_6144_()) return;
        if (p.m_20184_().f_82480_ > 0.1) return;                   // already going up
        if (!MoveUtil.moving(p) || !MoveUtil.normalPhysics(p)) return;
        if (sprintOnly.on() && !p.m_20142_()) return;

        p.m_6135_();
    }
}
