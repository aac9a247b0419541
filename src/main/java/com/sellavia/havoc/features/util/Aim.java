package com.sellavia.havoc.features.util;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/** Turns the player's view toward a rotation gradually. The turn goes through the
 *  same path as mouse input rather than setting yaw and pitch directly. */
public final class Aim {
    private Aim() {}

    /**
     * One frame of easing toward a rotation. At {@code strength} ten or above the
     * full remaining angle is turned at once. The easing is scaled by {@code dt}, so
     * a strength means the same speed at any frame rate.
     */
    public static void smooth(LocalPlayer player, float yaw, float pitch, double strength, double dt) {
        double k = strength >= 10 ? 1.0 : 1.0 - Math.exp(-strength * 3.0 * dt);
        float dy = Mth.m_14177_(yaw - player.m_146908_());
        float dp = pitch - player.m_146909_();
        turn(player, dy * k, dp * k);
    }

    /** A turn limited to {@code maxStep} degrees per axis. */
    public static void step(LocalPlayer player, float yaw, float pitch, double maxStep) {
        double dy = Mth.m_14008_(Mth.m_14177_(yaw - player.m_146908_()), -maxStep, maxStep);
        double dp = Mth.m_14008_(pitch - player.m_146909_(), -maxStep, maxStep);
        turn(player, dy, dp);
    }

    /** Ease toward the rotation that looks at {@code point}. */
    public static void at(LocalPlayer player, Vec3 point, double strength, double dt) {
        float[] r = Targets.rotationsTo(player, point);
        smooth(player, r[0], r[1], strength, dt);
    }

    private static void turn(LocalPlayer player, double dYaw, double dPitch) {
        if (Math.abs(dYaw) < 1e-4 && Math.abs(dPitch) < 1e-4) return;
        // Entity turning multiplies its input by 0.15, so divide it out.
        player.m_19884_(dYaw / 0.15, dPitch / 0.15);
    }

    /** Frame timer: seconds since the last call, clamped to at most 0.1. */
    public static final class Clock {
        private long last;

        public double next() {
            long now = System.nanoTime();
            double s = last == 0 ? 0.016 : (now - last) / 1e9;
            last = now;
            // The first sample and long stalls count as one ordinary frame.
            if (s > 0.2) s = 0.016;
            return Math.max(0, Math.min(0.1, s));
        }

        public void reset() { last = 0; }
    }
}
