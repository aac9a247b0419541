package com.sellavia.havoc.features.util;

import com.sellavia.havoc.core.Friends;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class Targets {
    private Targets() {
    }

    public static boolean valid(Entity e, boolean players, boolean hostile, boolean passive) {
        LocalPlayer self = Mc.mc().f_91074_;
        if (self == null || e == null || e == self || !(e instanceof LivingEntity living)) {
            return false;
        }
        if (!living.m_6084_() || living.m_21224_() || !e.m_6097_() || e.m_213877_()) {
            return false;
        }
        if (e instanceof Player p) {
            return players && !p.m_5833_() && !p.m_7500_() && !Friends.isFriend(p.m_36316_().getName());
        }
        if (e instanceof Enemy) {
            return hostile;
        }
        if (e instanceof Mob) {
            return passive;
        }
        return false;
    }

    /**
     * Point to aim at: on the target box's vertical centre line, at eye height clamped just
     * inside the box.
     */
    public static Vec3 aimPoint(LocalPlayer self, Entity e) {
        AABB bb = e.m_20191_();
        Vec3 eye = self.m_146892_();
        double y = Mth.m_14008_(eye.f_82480_, bb.f_82289_ + 0.1, bb.f_82292_ - 0.1);
        return new Vec3((bb.f_82288_ + bb.f_82291_) / 2d, y, (bb.f_82290_ + bb.f_82293_) / 2d);
    }

    public static double reach(LocalPlayer self, Entity e) {
        AABB bb = e.m_20191_();
        Vec3 eye = self.m_146892_();
        double dx = Math.max(Math.max(bb.f_82288_ - eye.f_82479_, 0d), eye.f_82479_ - bb.f_82291_);
        double dy = Math.max(Math.max(bb.f_82289_ - eye.f_82480_, 0d), eye.f_82480_ - bb.f_82292_);
        double dz = Math.max(Math.max(bb.f_82290_ - eye.f_82481_, 0d), eye.f_82481_ - bb.f_82293_);
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** Rotations aimed at the point: yaw kept continuous with the current yaw, pitch clamped. */
    public static float[] rotationsTo(LocalPlayer self, Vec3 point) {
        Vec3 eye = self.m_146892_();
        double dx = point.f_82479_ - eye.f_82479_;
        double dy = point.f_82480_ - eye.f_82480_;
        double dz = point.f_82481_ - eye.f_82481_;
        float yaw = (float) Math.toDegrees(Mth.m_14136_(dz, dx)) - 90f;
        float pitch = (float) -Math.toDegrees(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)));
        yaw = self.m_146908_() + Mth.m_14177_(yaw - self.m_146908_());
        return new float[]{yaw, Mth.m_14036_(pitch, -90f, 90f)};
    }

    public static double angleTo(LocalPlayer self, Vec3 point) {
        Vec3 look = self.m_20252_(1f);
        Vec3 to = point.m_82546_(self.m_146892_());
        double len = to.m_82553_();
        if (len < 1.0E-6) {
            return 0d;
        }
        double dot = Mth.m_14008_(look.m_82526_(to) / len, -1d, 1d);
        return Math.toDegrees(Math.acos(dot));
    }
}
