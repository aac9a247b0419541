// Stand-in for Minecraft/Forge (not the real game): a plain BiomeSource that lets Havoc run here.
package net.minecraft.world.level.biome;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import com.mojang.datafixers.util.Pair;
import net.minecraft.util.RandomSource;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class BiomeSource {
    public Set<Holder<Biome>> m_207840_() { return null; }
    public Holder<Biome> m_203407_(int a0, int a1, int a2, Climate.Sampler a3) { return null; }
    public Pair<BlockPos, Holder<Biome>> m_220570_(int a0, int a1, int a2, int a3, Predicate<Holder<Biome>> a4, RandomSource a5, Climate.Sampler a6) { return null; }
    public BiomeSource() {}
}
