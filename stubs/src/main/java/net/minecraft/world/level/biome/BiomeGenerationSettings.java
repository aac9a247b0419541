// Stand-in for Minecraft/Forge (not the real game): a plain BiomeGenerationSettings that lets Havoc run here.
package net.minecraft.world.level.biome;

import java.util.List;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** A biome's placed features, one set per generation step. */
public class BiomeGenerationSettings {
    private final List<HolderSet<PlacedFeature>> features;

    public BiomeGenerationSettings(List<HolderSet<PlacedFeature>> features) { this.features = List.copyOf(features); }

    /** features(): index = GenerationStep.Decoration ordinal. */
    public List<HolderSet<PlacedFeature>> m_47818_() { return features; }
}
