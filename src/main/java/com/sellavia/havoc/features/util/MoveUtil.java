package com.sellavia.havoc.features.util;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;

public final class MoveUtil {
    public static final double SPRINT_SPEED = 0.2873d;

    private MoveUtil() {
    }

    /** Keyboard movement intent. */
    public static boolean moving(LocalPlayer p) {
        return Math.abs(p.f_108618_.f_108567_) > 1.0E-4 || Math.abs(p.f_108618_.f_108566_) > 1.0E-4;
    }

    /** Intended horizontal direction as a unit vector, or null when standing still. */
    public static Vec3 direction(LocalPlayer p) {
        double f = p.f_108618_.f_108567_;
        double s = p.f_108618_.f_108566_;
        double len = Math.sqrt(f * f + s * s);
        if (len < 1.0E-4) {
            return null;
        }
        f /= len;
        s /= len;
        double yaw = Math.toRadians(p.m_146908_());
        double sin = Math.sin(yaw);
        double cos = Math.cos(yaw);
        return new Vec3(s * cos - f * sin, 0d, f * cos + s * sin);
    }

    public static double horizontalSpeed(LocalPlayer p) {
        Vec3 v = p.m_20184_();
        return Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
    }

    public static void setHorizontal(LocalPlayer p, Vec3 dir, double speed) {
        Vec3 v = p.m_20184_();
        p.m_20334_(dir.f_82479_ * speed, v.f_82480_, dir.f_82481_ * speed);
    }

    /** Sprint ground speed in blocks per tick, honouring speed/slowness. */
    public static double baseSpeed(LocalPlayer p) {
        double speed = SPRINT_SPEED;
        MobEffectInstance fast = p.m_21124_(MobEffects.f_19596_);
        if (fast != null) {
            speed *= 1d + 0.20d * (fast.m_19564_() + 1);
        }
        MobEffectInstance slow = p.m_21124_(MobEffects.f_19597_);
        if (slow != null) {
            speed *= Math.max(0d, 1d - 0.15d * (slow.m_19564_() + 1));
        }
        return speed;
    }

    /** False in water or lava, while flying, gliding, riding, climbing or spectating. */
    public static boolean normalPhysics(LocalPlayer p) {
        return !p.m_20069_() && !p.m_20077_() && !p.m_150110_().f_35935_
                && !p.m_21255_() && !p.m_20159_() && !p.m_6147_() && !p.m_5833_();
    }
}
