package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.MoveUtil;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;

/** Swims fast by itself. */
public final class AutoSwim extends Module {

    private static final double SPRINT_SWIM_KEEP = 0.9;

    private final NumberSetting speed = num("Speed", "1 = dolphin speed.", 1.0, 0.5, 2.0, 0.1);

    public AutoSwim() { super("AutoSwim", Category.MOVEMENT, "Swim fast by itself."); protection("Dolphin speed"); }

    @Override public boolean limitedByProtection() { return speed.value() > 1.0; }

    @Override protected void onPreMove() {
        LocalPlayer p = Mc.mc().f_91074_;
        if (p == null || !p.m_20069_() || p.m_20159_() || p.m_150110_().f_35935_ || p.m_5833_()) return;
        if (!MoveUtil.moving(p)) return;

        // Start sprinting while swimming forward, if food allows it.
        if (p.f_108618_.f_108567_ > 0 && !p.m_20142_() && p.m_36324_().m_38702_() > 6) p.m_6858_(true);
        if (!p.m_20142_() || p.m_21023_(MobEffects.f_19593_)) return;

        // Scale horizontal speed so sprint-swimming keeps "keep" of its
        // speed per tick instead of the usual 0.9.
        double s = ServerProtection.cap(speed.value(), 1.0);
        double keep = Math.min(0.985, 1.0 - 0.04 / s);
        double k = keep / SPRINT_SWIM_KEEP;
        if (k <= 1.0) return;                  // vanilla already sprints this fast
        Vec3 v = p.m_20184_();
        p.m_20334_(v.f_82479_ * k, v.f_82480_, v.f_82481_ * k);
    }
}
