package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.FallGuard;

import java.util.Locale;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

/** Makes you jump higher. */
public final class HighJump extends Module {

    private final NumberSetting height = num("Height", "Jump height in blocks.", 3.0, 1.5, 10.0, 0.5);
    private final BoolSetting noFall = flag("No fall damage", "Safe landing.", true);

    public HighJump() { super("HighJump", Category.MOVEMENT, "Jump higher."); protection("Max 1.5 blocks"); }

    public void onJump(LocalPlayer p) {
        if (p.m_6144_()) return;                   // sneak-jump stays vanilla

        double target = velocityFor(effective());
        Vec3 v = p.m_20184_();
        if (v.f_82480_ < target) p.m_20334_(v.f_82479_, target, v.f_82481_);
        if (noFall.on()) FallGuard.arm();
    }

    /** Vanilla's gravity loop reversed: starting speed that peaks at blocks. */
    static double velocityFor(double blocks) {
        double lo = 0, hi = 5;                     // bisect on the predicted peak
        for (int i = 0; i < 40; i++) {
            double mid = (lo + hi) / 2;
            if (heightOf(mid) < blocks) lo = mid; else hi = mid;
        }
        return hi;
    }

    /** Stepping physics the way LivingEntity does: move, drag, fall. */
    private static double heightOf(double v) {
        double h = 0;
        for (int i = 0; i < 400 && v > 0; i++) {
            h += v;
            v = (v - 0.08) * 0.98;
        }
        return h;
    }

    private double effective() { return ServerProtection.cap(height.value(), 1.5); }

    @Override public boolean limitedByProtection() { return height.value() > 1.5; }

    @Override public String suffix() { return String.format(Locale.ROOT, "%.1f", effective()); }
}
