// Stand-in for Minecraft/Forge (not the real game): a plain LevelHeightAccessor that lets Havoc run here.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/** A world's height range: from the minimum build height, `height` blocks up. */
public interface LevelHeightAccessor {
    /** create(minY, height). */
    static LevelHeightAccessor m_186487_(int a0, int a1) {
        return new LevelHeightAccessor() {
            @Override public int m_141937_() { return a0; }
            @Override public int getHeight() { return a1; }
        };
    }

    /** getHeight(): how many blocks tall. */
    int getHeight();

    /** getMinBuildHeight(). */
    int m_141937_();

    /** getMaxBuildHeight(): one above the highest block. */
    default int m_151558_() { return m_141937_() + getHeight(); }

    /** isOutsideBuildHeight(pos). */
    default boolean m_151570_(BlockPos a0) { return isOutsideBuildHeight(a0.m_123342_()); }

    /** isOutsideBuildHeight(y). */
    default boolean isOutsideBuildHeight(int y) { return y < m_141937_() || y >= m_151558_(); }

    /** getSectionsCount(). */
    default int getSectionsCount() { return (m_151558_() - 1 >> 4) - (m_141937_() >> 4) + 1; }

    /** getMinSection(). */
    default int getMinSection() { return m_141937_() >> 4; }
}
