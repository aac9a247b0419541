// Stand-in for Minecraft/Forge (not the real game): a plain WorldgenRandom that lets Havoc run here.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

/** Feature and structure seeding on top of another source, which draws every number. */
public class WorldgenRandom extends LegacyRandomSource {
    private final RandomSource source;

    public WorldgenRandom(RandomSource a0) { this.source = a0; }

    @Override public void m_188584_(long a0) {
        if (source != null) source.m_188584_(a0);
    }
    /**
     * Each draw goes straight to the wrapped source while next(bits) still uses the inherited
     * seed, unlike Minecraft, where draws pass through next(bits), which reads the wrapped source.
     */
    @Override public int nextInt() { return source.nextInt(); }
    @Override public int m_188503_(int bound) { return source.m_188503_(bound); }
    @Override public long nextLong() { return source.nextLong(); }
    @Override public boolean nextBoolean() { return source.nextBoolean(); }
    @Override public float m_188501_() { return source.m_188501_(); }
    @Override public double m_188500_() { return source.m_188500_(); }
    @Override public RandomSource m_213769_() { return source.m_213769_(); }

    /** setDecorationSeed(seed, minX, minZ): seeds from the world seed and the chunk's corner; returns the seed set. */
    public long m_64690_(long a0, int a1, int a2) {
        m_188584_(a0);
        long a = nextLong() | 1L;
        long b = nextLong() | 1L;
        long s = (long) a1 * a + (long) a2 * b ^ a0;
        m_188584_(s);
        return s;
    }

    /** setFeatureSeed(decorationSeed, index, step). */
    public void m_190064_(long a0, int a1, int a2) {
        m_188584_(a0 + a1 + 10000L * a2);
    }

    /** setLargeFeatureSeed(seed, chunkX, chunkZ). */
    public void m_190068_(long a0, int a1, int a2) {
        m_188584_(a0);
        long a = nextLong();
        long b = nextLong();
        m_188584_((long) a1 * a ^ (long) a2 * b ^ a0);
    }

    /** setLargeFeatureWithSalt(seed, regionX, regionZ, salt). */
    public void setLargeFeatureWithSalt(long seed, int x, int z, int salt) {
        m_188584_((long) x * 341873128712L + (long) z * 132897987541L + seed + salt);
    }

    /** seedSlimeChunk(chunkX, chunkZ, seed, salt). */
    public static RandomSource m_224681_(int a0, int a1, long a2, long a3) {
        return new LegacyRandomSource(a2 + (long) (a0 * a0 * 4987142) + (long) (a0 * 5947611)
                + (long) (a1 * a1) * 4392871L + (long) (a1 * 389711) ^ a3);
    }
}
