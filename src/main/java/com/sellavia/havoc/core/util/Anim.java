/*
 * Provides time-based animation helpers driven by a monotonic millisecond clock. The easing
 * functions clamp their input to 0..1 and reshape linear progress. Smooth stores the timestamp of
 * its last read, so each get() advances the value by the real time elapsed since the previous
 * call. Timeline derives progress from a start timestamp and a duration. The shared enabled flag
 * makes both jump straight to their end state.
 */
package com.sellavia.havoc.core.util;

/**
 * Shared animation primitives: easing curves, a frame-rate-independent
 * {@link Smooth} value chaser, and a duration {@link Timeline}.
 *
 * <p>Durations and speeds are expressed in time, so animations play at the same
 * perceived rate at 30 fps and 144 fps alike.
 */
public final class Anim {
    private Anim() {}

    /**
     * Volatile so a change from any thread is seen at once; while false, Smooth returns its target
     * and Timeline reports finished progress.
     */
    private static volatile boolean enabled = true;

    public static boolean enabled() { return enabled; }
    public static void setEnabled(boolean on) { enabled = on; }

    /** Monotonic milliseconds. */
    public static long now() { return System.nanoTime() / 1_000_000L; }

    public static float clamp01(float p) { return p < 0f ? 0f : p > 1f ? 1f : p; }

    //#region Easing

    public static float easeOutCubic(float p) {
        p = clamp01(p);
        float q = 1f - p;
        return 1f - q * q * q;
    }

    public static float easeInCubic(float p) {
        p = clamp01(p);
        return p * p * p;
    }

    public static float easeInOut(float p) {
        p = clamp01(p);
        // The halves meet at p=0.5: 4*0.125 = 0.5 and 1 - 1^3/2 = 0.5.
        return p < 0.5f ? 4f * p * p * p : 1f - (float) Math.pow(-2f * p + 2f, 3) / 2f;
    }

    /** Ease-out-back: a slight overshoot before settling. */
    public static float easeOutBack(float p) {
        p = clamp01(p);
        // At p=0 this gives 1 - 2.2 + 1.2 = 0, and at p=1 it gives 1.
        float c1 = 1.2f, c3 = c1 + 1f;
        return 1f + c3 * (float) Math.pow(p - 1f, 3) + c1 * (float) Math.pow(p - 1f, 2);
    }
    //#endregion

    //#region Smooth

    /** Exponentially moves a value toward its target at a fixed rate (reads real frame dt). */
    public static final class Smooth {
        private float value, target;
        private final float speed;
        /**
         * The first get() measures from construction, capped at 0.1 s.
         */
        private long last = Anim.now();

        /** @param speed higher = snappier (per second). */
        public Smooth(float initial, float speed) { this.value = this.target = initial; this.speed = speed; }

        public Smooth target(float t) { this.target = t; return this; }
        public float target() { return target; }
        public void snap(float v) { value = target = v; last = Anim.now(); }

        public float get() {
            long n = Anim.now();
            // With speed 10 and dt 0.016, the value covers 1 - e^-0.16, about 14.8%, of the
            // remaining gap.
            float dt = Math.min(0.1f, (n - last) / 1000f); // cap to avoid leaps after a stall
            last = n;
            if (!Anim.enabled) { value = target; return value; }
            // Framerate-independent exponential approach.
            value += (target - value) * (1f - (float) Math.exp(-speed * dt));
            // Without this snap, the exponential approach would never land exactly on the target.
            if (Math.abs(target - value) < 0.0015f) value = target;
            return value;
        }
    }

    //#endregion

    // ─── Timeline ──────────────────────────────────────────────

    /** A finite-duration progress track that can be played forward or reversed. */
    public static final class Timeline {
        private long start;
        private final long duration;
        private boolean reversed;

        /**
         * The minimum of 1 ms keeps progress() from dividing by zero.
         */
        public Timeline(long durationMs) { this.duration = Math.max(1, durationMs); this.start = Anim.now(); }

        /** Restart, optionally reversed, continuing from the current progress. */
        public Timeline restart(boolean reverse) {
            float p = progress();
            reversed = reverse;
            float remaining = reverse ? p : 1f - p;
            // With a 300 ms duration, reversing at p=0.6 sets start to now - 120, so t=0.4 and the
            // reversed progress stays 0.6.
            start = Anim.now() - (long) ((1f - remaining) * duration);
            return this;
        }

        /** 0..1 progress along the current direction. */
        public float progress() {
            if (!Anim.enabled) return reversed ? 0f : 1f;
            float t = clamp01((float) (Anim.now() - start) / duration);
            return reversed ? 1f - t : t;
        }

        /** Progress delayed by {@code delayMs} when playing forward; the delay is ignored when reversed. */
        public float progress(long delayMs) {
            if (!Anim.enabled) return reversed ? 0f : 1f;
            // The delay shifts only the forward start, so reversing begins at once.
            float t = clamp01((float) (Anim.now() - start - (reversed ? 0 : delayMs)) / duration);
            return reversed ? 1f - t : t;
        }

        /**
         * Waits 400 ms past the duration in either direction and does not count any progress
         * delay.
         */
        public boolean done() { return !Anim.enabled || Anim.now() - start >= duration + 400L; }
        public boolean reversed() { return reversed; }
    }
}
