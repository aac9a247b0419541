// Stand-in for Minecraft/Forge (not the real game): a plain Registries that lets Havoc run here.
package net.minecraft.core.registries;

import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.synth.NormalNoise;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Registries {
    public static ResourceKey<Registry<NormalNoise.NoiseParameters>> f_256865_;
    public static ResourceKey<Registry<NoiseGeneratorSettings>> f_256932_;
    public static ResourceKey<Registry<Biome>> f_256952_;
    public static ResourceKey<Registry<PlacedFeature>> f_256988_;
    public static ResourceKey<Registry<StructureSet>> f_256998_;
    public static ResourceKey<Registry<MultiNoiseBiomeSourceParameterList>> f_273919_;
    public Registries() {}
}
