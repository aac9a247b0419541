// Stand-in for Minecraft/Forge (not the real game): a plain Structure that lets Havoc run here.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;

/** A structure type: here the biomes it may generate in. */
public abstract class Structure {
    private final HolderSet<Biome> biomes;

    protected Structure(HolderSet<Biome> biomes) { this.biomes = biomes; }

    /** biomes(). */
    public HolderSet<Biome> m_226559_() { return biomes; }
}
