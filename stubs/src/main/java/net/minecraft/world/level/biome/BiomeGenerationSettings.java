// Stand-in for Minecraft/Forge (not the real game): a plain BiomeGenerationSettings that lets Havoc run here.
package net.minecraft.world.level.biome;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class BiomeGenerationSettings {
    public List<HolderSet<PlacedFeature>> m_47818_() { return null; }
    public BiomeGenerationSettings() {}
}
