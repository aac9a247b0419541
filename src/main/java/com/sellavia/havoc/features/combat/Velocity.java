package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps only part of the knockback.
 *
 * While protection is active, at least {@link #PROTECTED_MIN} percent is kept.
 */
public final class Velocity extends Module {

    /** Least knockback kept, in percent, while protection is active. */
    private static final double PROTECTED_MIN = 80.0;

    private final NumberSetting horizontal =
            num("Horizontal", "Sideways knockback kept.", 0.0, 0.0, 100.0, 5.0, "%");
    private final NumberSetting vertical =
            num("Vertical", "Upward knockback kept.", 0.0, 0.0, 100.0, 5.0, "%");

    private final BoolSetting entities = flag("Entities", "Mobs don't push you.", true);
    private final BoolSetting water    = flag("Water", "Water doesn't push you.", true);

    public Velocity() {
        super("Velocity", Category.COMBAT, "Less knockback.");
        protection("Keeps " + (int) PROTECTED_MIN + "% knockback");
    }

    /** Moves from {@code current} towards {@code incoming} by the kept share on each axis. */
    public Vec3 filter(Vec3 current, Vec3 incoming) {
        double h = kept(horizontal) / 100.0;
        double v = kept(vertical) / 100.0;
        return new Vec3(
                current.f_82479_ + (incoming.f_82479_ - current.f_82479_) * h,
                current.f_82480_ + (incoming.f_82480_ - current.f_82480_) * v,
                current.f_82481_ + (incoming.f_82481_ - current.f_82481_) * h);
    }

    public boolean blockPush(Entity e)  { return entities.on() && e == Mc.mc().f_91074_; }
    public boolean blockWater(Entity e) { return water.on() && e == Mc.mc().f_91074_; }

    private static double kept(NumberSetting s) {
        return ServerProtection.atLeast(s.value(), PROTECTED_MIN);
    }

    @Override public boolean limitedByProtection() {
        return horizontal.value() < PROTECTED_MIN || vertical.value() < PROTECTED_MIN;
    }

    @Override public String suffix() {
        return (int) kept(horizontal) + "% " + (int) kept(vertical) + "%";
    }
}
