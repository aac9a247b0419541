// Stand-in for Minecraft/Forge (not the real game): a plain Timer that lets Havoc run here.
package net.minecraft.client;

/** Turns elapsed milliseconds into whole ticks plus the part of a tick (partial tick). */
public class Timer {
    /** partialTick */
    public float f_92518_;
    /** tickDelta: ticks elapsed since the last call */
    public float f_92519_;
    private long lastMs;
    private final float msPerTick;
    /** advanceTime(now): number of whole ticks to run */
    public int advanceTime(long a0) {
        this.f_92519_ = (float) (a0 - this.lastMs) / this.msPerTick;
        this.lastMs = a0;
        this.f_92518_ += this.f_92519_;
        int ticks = (int) this.f_92518_;
        this.f_92518_ -= (float) ticks;
        return ticks;
    }
    public Timer(float ticksPerSecond, long now) {
        this.msPerTick = 1000f / ticksPerSecond;
        this.lastMs = now;
    }
}
