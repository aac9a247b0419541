package com.sellavia.havoc.features.util;

import com.sellavia.havoc.core.ServerProtection;

import net.minecraft.client.player.LocalPlayer;

/**
 * Decides when the client should spoof a landing: only while armed (until the player touches
 * ground, water or lava) or when always on.
 */
public final class FallGuard {
    private static final float SAFE_FALL = 3.0f;

    private static boolean armed;
    private static boolean always;
    private static float resetAt;

    private FallGuard() {
    }

    public static void arm() {
        armed = true;
    }

    public static void setAlways(boolean on) {
        always = on;
    }

    public static void update(LocalPlayer p) {
        if (armed && (p.m_20096_() || p.m_20069_() || p.m_20077_())) {
            armed = false;
        }
        if (p.f_19789_ < resetAt) {
            resetAt = 0f;
        }
    }

    /** Under server protection, spoofs once per SAFE_FALL blocks fallen, counting the next tick's drop. */
    public static boolean shouldSpoof(LocalPlayer p) {
        if (!armed && !always) {
            return false;
        }
        if (p.m_21255_() || p.m_7500_() || p.m_5833_()) {
            return false;
        }
        if (!ServerProtection.isActive()) {
            return p.f_19789_ > 2.0f;
        }
        float sinceReset = p.f_19789_ - resetAt;
        double nextTick = Math.max(0.0, -p.m_20184_().f_82480_);
        if (sinceReset + nextTick <= SAFE_FALL) {
            return false;
        }
        resetAt = p.f_19789_;
        return true;
    }
}
