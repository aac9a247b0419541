// Stand-in for Minecraft/Forge (not the real game): a plain BiomeSource that lets Havoc run here.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.util.RandomSource;

/** Places biomes. */
public abstract class BiomeSource {
    public BiomeSource() {}

    /** possibleBiomes(). */
    public abstract Set<Holder<Biome>> m_207840_();

    /** getNoiseBiome(quartX, quartY, quartZ, sampler). */
    public abstract Holder<Biome> m_203407_(int a0, int a1, int a2, Climate.Sampler a3);

    /**
     * findBiomeHorizontal(x, y, z, radius, filter, rng, sampler): a random matching position (every
     * 4 blocks) in the square of the radius around x/z at height y, or null when none matches.
     */
    public Pair<BlockPos, Holder<Biome>> m_220570_(int a0, int a1, int a2, int a3, Predicate<Holder<Biome>> a4, RandomSource a5, Climate.Sampler a6) {
        Pair<BlockPos, Holder<Biome>> found = null;
        int count = 0;
        int qy = QuartPos.m_175400_(a1);
        for (int dz = -a3; dz <= a3; dz += 4) {
            for (int dx = -a3; dx <= a3; dx += 4) {
                int x = a0 + dx, z = a2 + dz;
                Holder<Biome> biome = m_203407_(QuartPos.m_175400_(x), qy, QuartPos.m_175400_(z), a6);
                if (!a4.test(biome)) continue;
                count++;
                if (found == null || a5.m_188503_(count) == 0) found = Pair.of(new BlockPos(x, a1, z), biome);
            }
        }
        return found;
    }
}
