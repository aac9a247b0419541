// Stand-in for Minecraft/Forge (not the real game): a plain RandomSource that lets Havoc run here.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.LegacyRandomSource;

/** The game's random number source. */
public interface RandomSource {
    /** create(): a java.util.Random-compatible source with a fresh seed. */
    static RandomSource m_216327_() { return new LegacyRandomSource(System.nanoTime() ^ 0x5DEECE66DL * Thread.currentThread().getId()); }
    /** create(seed). */
    static RandomSource create(long seed) { return new LegacyRandomSource(seed); }

    /** nextInt(). */
    int nextInt();
    /** nextLong(). */
    long nextLong();
    /** nextDouble() in [0, 1). */
    double m_188500_();
    /** nextFloat() in [0, 1). */
    float m_188501_();
    /** nextInt(bound) in [0, bound). */
    int m_188503_(int a0);
    /** setSeed(seed). */
    void m_188584_(long a0);
    /** fork(): a new source seeded from this one. */
    RandomSource m_213769_();

    /** nextBoolean(). */
    default boolean nextBoolean() { return (nextInt() & 1) != 0; }
    /** nextInt(min, max) in [min, max). */
    default int nextInt(int min, int max) { return min + m_188503_(max - min); }
}
