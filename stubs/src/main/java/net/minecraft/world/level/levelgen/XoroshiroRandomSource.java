// Stand-in for Minecraft/Forge (not the real game): a plain XoroshiroRandomSource that lets Havoc run here.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

/** A xoroshiro128++ generator; a long seed is spread to 128 bits with splitmix64. */
public class XoroshiroRandomSource implements RandomSource {
    private long lo;
    private long hi;

    public XoroshiroRandomSource(long a0) { m_188584_(a0); }

    public XoroshiroRandomSource(long lo, long hi) {
        this.lo = lo;
        this.hi = hi;
        if ((lo | hi) == 0) this.lo = 0x9E3779B97F4A7C15L;
    }

    private static long splitmix(long z) {
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    @Override public void m_188584_(long a0) {
        // Minecraft xors the seed with a constant before mixing, so the states here differ from
        // the game's.
        lo = splitmix(a0 + 0x9E3779B97F4A7C15L);
        hi = splitmix(a0 + 2 * 0x9E3779B97F4A7C15L);
        if ((lo | hi) == 0) lo = 0x9E3779B97F4A7C15L;
    }

    @Override public long nextLong() {
        long s0 = lo, s1 = hi;
        long result = Long.rotateLeft(s0 + s1, 17) + s0;
        s1 ^= s0;
        lo = Long.rotateLeft(s0, 49) ^ s1 ^ (s1 << 21);
        hi = Long.rotateLeft(s1, 28);
        return result;
    }

    @Override public int nextInt() { return (int) nextLong(); }

    @Override public int m_188503_(int bound) {
        if (bound <= 0) throw new IllegalArgumentException("Bound must be positive");
        // Minecraft uses nextInt's low bits and rejects biased draws; this does neither.
        long r = nextLong() >>> 32;
        return (int) ((r * bound) >>> 32);
    }

    @Override public float m_188501_() { return (nextLong() >>> 40) * 0x1.0p-24f; }
    @Override public double m_188500_() { return (nextLong() >>> 11) * 0x1.0p-53; }
    @Override public RandomSource m_213769_() { return new XoroshiroRandomSource(nextLong(), nextLong()); }
}
