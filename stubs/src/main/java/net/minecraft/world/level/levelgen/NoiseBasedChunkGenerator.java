// Stand-in for Minecraft/Forge (not the real game): a plain NoiseBasedChunkGenerator that lets Havoc run here.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.Holder;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.BiomeSource;

/** A chunk generator whose terrain is where the final density is positive. */
public class NoiseBasedChunkGenerator {
    /**
     * Both arguments are dropped, unlike Minecraft, which keeps the biome source and the settings.
     */
    public NoiseBasedChunkGenerator(BiomeSource a0, Holder<NoiseGeneratorSettings> a1) {}

    /**
     * getFirstOccupiedHeight(x, z, type, heightAccessor, randomState): the highest y whose final
     * density is positive, or the lowest build height when the column is empty.
     */
    public int m_223235_(int a0, int a1, Heightmap.Types a2, LevelHeightAccessor a3, RandomState a4) {
        DensityFunction density = a4.router().finalDensity();
        for (int y = a3.m_151558_() - 1; y >= a3.m_141937_(); y--) {
            if (density.compute(a0, y, a1) > 0) return y;
        }
        return a3.m_141937_();
    }
}
