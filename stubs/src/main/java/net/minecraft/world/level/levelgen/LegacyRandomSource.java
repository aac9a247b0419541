// Stand-in for Minecraft/Forge (not the real game): a plain LegacyRandomSource that lets Havoc run here.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

/** The 48-bit linear congruential generator of java.util.Random, with the same outputs. */
public class LegacyRandomSource implements RandomSource {
    private static final long MULT = 0x5DEECE66DL;
    private static final long ADD = 0xBL;
    private static final long MASK = (1L << 48) - 1;
    private long seed;

    public LegacyRandomSource(long a0) { m_188584_(a0); }

    public LegacyRandomSource() { this(0L); }

    /** setSeed(seed): scrambled as java.util.Random does. */
    @Override public void m_188584_(long a0) { seed = (a0 ^ MULT) & MASK; }

    /** The next `bits` random bits. */
    public int next(int bits) {
        // Updates the seed with no check for concurrent use, unlike Minecraft's
        // LegacyRandomSource, which throws when another thread changed the seed meanwhile.
        seed = (seed * MULT + ADD) & MASK;
        return (int) (seed >>> (48 - bits));
    }

    @Override public int nextInt() { return next(32); }

    @Override public int m_188503_(int bound) {
        if (bound <= 0) throw new IllegalArgumentException("Bound must be positive");
        if ((bound & -bound) == bound) return (int) ((long) bound * next(31) >> 31);
        int bits, val;
        do {
            bits = next(31);
            val = bits % bound;
        } while (bits - val + (bound - 1) < 0);
        return val;
    }

    @Override public long nextLong() { return ((long) next(32) << 32) + next(32); }
    @Override public boolean nextBoolean() { return next(1) != 0; }
    @Override public float m_188501_() { return next(24) * 0x1.0p-24f; }
    @Override public double m_188500_() { return (((long) next(26) << 27) + next(27)) * 0x1.0p-53; }
    @Override public RandomSource m_213769_() { return new LegacyRandomSource(nextLong()); }
}
