// Stand-in for Minecraft/Forge (not the real game): a plain Registries that lets Havoc run here.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.synth.NormalNoise;
import net.minecraft.world.level.material.Fluid;

/** The keys naming each registry. */
public class Registries {
    /** NOISE. */
    public static final ResourceKey<Registry<NormalNoise.NoiseParameters>> f_256865_ = key("worldgen/noise");
    /** NOISE_SETTINGS. */
    public static final ResourceKey<Registry<NoiseGeneratorSettings>> f_256932_ = key("worldgen/noise_settings");
    /** BIOME. */
    public static final ResourceKey<Registry<Biome>> f_256952_ = key("worldgen/biome");
    /** PLACED_FEATURE. */
    public static final ResourceKey<Registry<PlacedFeature>> f_256988_ = key("worldgen/placed_feature");
    /** STRUCTURE_SET. */
    public static final ResourceKey<Registry<StructureSet>> f_256998_ = key("worldgen/structure_set");
    /** MULTI_NOISE_BIOME_SOURCE_PARAMETER_LIST. */
    public static final ResourceKey<Registry<MultiNoiseBiomeSourceParameterList>> f_273919_ = key("worldgen/multi_noise_biome_source_parameter_list");

    /**
     * Only a few registry keys are declared in this stub, while the real Registries class declares
     * a key for every built-in and data-driven registry of the game.
     */
    public static final ResourceKey<Registry<Block>> BLOCK = key("block");
    public static final ResourceKey<Registry<Item>> ITEM = key("item");
    public static final ResourceKey<Registry<Fluid>> FLUID = key("fluid");
    public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE = key("entity_type");
    public static final ResourceKey<Registry<Enchantment>> ENCHANTMENT = key("enchantment");
    public static final ResourceKey<Registry<net.minecraft.world.level.Level>> DIMENSION = key("dimension");


    private static <T> ResourceKey<Registry<T>> key(String path) {
        return ResourceKey.createRegistryKey(new ResourceLocation("minecraft", path));
    }
}
