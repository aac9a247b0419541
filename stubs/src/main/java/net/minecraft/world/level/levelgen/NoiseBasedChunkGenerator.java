// Stand-in for Minecraft/Forge (not the real game): a plain NoiseBasedChunkGenerator that lets Havoc run here.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.core.Holder;
import net.minecraft.world.level.LevelHeightAccessor;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class NoiseBasedChunkGenerator {
    public NoiseBasedChunkGenerator(BiomeSource a0, Holder<NoiseGeneratorSettings> a1) {}
    public int m_223235_(int a0, int a1, Heightmap.Types a2, LevelHeightAccessor a3, RandomState a4) { return 0; }
    public NoiseBasedChunkGenerator() {}
}
