// Stand-in for Minecraft/Forge (not the real game): a plain VanillaRegistries that lets Havoc run here.
package net.minecraft.data.registries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import com.mojang.datafixers.util.Pair;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.placement.OrePlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterLists;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.BuiltinStructureSets;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.ConcentricRingsStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;

/**
 * The built-in worldgen data registries (noise, noise settings, biome presets, placed features,
 * structure sets, biomes), holding the stand-in's own plain data: one flat biome everywhere with the
 * ground's top at y 63, the three diamond ore features in its ore step, witch huts on the game's
 * grid, villages on a grid of their own, and every other structure set empty. A lookup of a missing
 * entry fails as it would for any unregistered key.
 */
public class VanillaRegistries {
    /** The game's witch hut grid: one start per 32 chunks square, at least 8 chunks apart, and its salt. */
    private static final int SWAMP_HUT_SPACING = 32, SWAMP_HUT_SEPARATION = 8, SWAMP_HUT_SALT = 14357620;
    /** The stand-in's own village grid. */
    private static final int VILLAGE_SPACING = 20, VILLAGE_SEPARATION = 6, VILLAGE_SALT = 4242;
    /** The y of the ground's top, everywhere. */
    private static final int GROUND_Y = 63;

    private static final Map<ResourceKey<?>, MappedRegistry<?>> REGISTRIES = new HashMap<>();

    static {
        registry(Registries.f_256865_);

        // the three diamond features, in the ore step of the one biome
        List<Holder<PlacedFeature>> diamonds = new ArrayList<>();
        for (ResourceKey<PlacedFeature> key : List.of(OrePlacements.f_195303_, OrePlacements.f_195304_, OrePlacements.f_195305_)) {
            diamonds.add(registry(Registries.f_256988_).register(key.m_135782_(), new PlacedFeature(
                    Holder.<ConfiguredFeature<?, ?>>direct(new ConfiguredFeature<>("ore", new OreConfiguration(4, 0.5f))))));
        }
        List<HolderSet<PlacedFeature>> steps = new ArrayList<>();
        for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
            steps.add(HolderSet.direct(step == GenerationStep.Decoration.UNDERGROUND_ORES ? diamonds : List.of()));
        }
        Holder<Biome> plains = registry(Registries.f_256952_)
                .register(new ResourceLocation("minecraft", "plains"), new Biome(new BiomeGenerationSettings(steps)));

        // every climate is the one biome; the ground is solid up to GROUND_Y
        MultiNoiseBiomeSourceParameterList everywhere = new MultiNoiseBiomeSourceParameterList(
                new Climate.ParameterList<>(List.of(Pair.of(new Climate.ParameterPoint(0, 0, 0, 0, 0, 0), plains))));
        registry(Registries.f_273919_).register(MultiNoiseBiomeSourceParameterLists.f_273878_.m_135782_(), everywhere);
        registry(Registries.f_273919_).register(MultiNoiseBiomeSourceParameterLists.f_273830_.m_135782_(), everywhere);
        DensityFunction zero = DensityFunctions.m_208263_();
        DensityFunction ground = (x, y, z) -> GROUND_Y + 1 - y;
        NoiseRouter router = new NoiseRouter(zero, zero, zero, zero, zero, zero, zero, zero, zero, zero, zero, ground, zero, zero, zero);
        NoiseGeneratorSettings flat = new NoiseGeneratorSettings(new NoiseSettings(-64, 384, 1, 2),
                null, null, router, null, List.of(), GROUND_Y, false, false, false, false);
        registry(Registries.f_256932_).register(NoiseGeneratorSettings.f_64432_.m_135782_(), flat);
        registry(Registries.f_256932_).register(NoiseGeneratorSettings.f_64434_.m_135782_(), flat);

        // witch huts and villages in the biome; every other set holds nothing
        MappedRegistry<StructureSet> sets = registry(Registries.f_256998_);
        HolderSet<Biome> inPlains = HolderSet.direct(List.of(plains));
        sets.register(BuiltinStructureSets.f_209824_.m_135782_(), set(inPlains,
                new RandomSpreadStructurePlacement(SWAMP_HUT_SPACING, SWAMP_HUT_SEPARATION, SWAMP_HUT_SALT)));
        // Minecraft's villages use spacing 34 and separation 8, so village positions on this grid
        // do not match the game's.
        sets.register(BuiltinStructureSets.f_209820_.m_135782_(), set(inPlains,
                new RandomSpreadStructurePlacement(VILLAGE_SPACING, VILLAGE_SEPARATION, VILLAGE_SALT)));
        for (ResourceKey<StructureSet> key : List.of(BuiltinStructureSets.f_209821_, BuiltinStructureSets.f_209822_,
                BuiltinStructureSets.f_209823_, BuiltinStructureSets.f_209825_, BuiltinStructureSets.f_209826_,
                BuiltinStructureSets.f_209827_, BuiltinStructureSets.f_209828_, BuiltinStructureSets.f_209830_,
                BuiltinStructureSets.f_209831_, BuiltinStructureSets.f_209833_, BuiltinStructureSets.f_209836_,
                BuiltinStructureSets.f_226491_, BuiltinStructureSets.f_276475_)) {
            // Each of these sets holds no structure and gets a ring placement built with no
            // arguments. In Minecraft these sets hold their structures, and all but the stronghold
            // set use random spread placement.
            sets.register(key.m_135782_(), new StructureSet(List.of(), new ConcentricRingsStructurePlacement()));
        }
    }

    /** A set of one structure that may start in the biomes, placed by the placement. */
    private static StructureSet set(HolderSet<Biome> biomes, RandomSpreadStructurePlacement placement) {
        Structure structure = new Structure(biomes) {
        };
        return new StructureSet(List.of(new StructureSet.StructureSelectionEntry(Holder.direct(structure), 1)), placement);
    }

    /** The registry of the key, created empty on first use. */
    @SuppressWarnings("unchecked")
    private static synchronized <T> MappedRegistry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (MappedRegistry<T>) REGISTRIES.computeIfAbsent(key, k -> new MappedRegistry<>(key));
    }

    /** createLookup(): lookups over these registries. */
    public static HolderLookup.Provider m_255371_() {
        // Only the six registries filled in the static block answer here. Any other registry key
        // gives an empty Optional, so lookupOrThrow fails, whereas Minecraft's lookup covers many
        // more worldgen registries.
        return new HolderLookup.Provider() {
            @SuppressWarnings("unchecked")
            @Override public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                synchronized (VanillaRegistries.class) {
                    return Optional.ofNullable((HolderLookup.RegistryLookup<T>) REGISTRIES.get(key));
                }
            }
        };
    }

}
