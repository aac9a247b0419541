package com.sellavia.havoc.features.render;

import static com.sellavia.havoc.features.render.RenderTesting.count;
import static com.sellavia.havoc.features.render.RenderTesting.frame;
import static com.sellavia.havoc.features.render.RenderTesting.lines;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import com.mojang.datafixers.util.Pair;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.features.ModuleRegistry;
import com.sellavia.havoc.features.util.seed.Clues;
import com.sellavia.havoc.features.util.seed.SeedMath;

import havoc.standin.Host;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.data.worldgen.placement.OrePlacements;
import net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterLists;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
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

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * SeedCracker: the seed from the setting or the integrated server, with its slime chunks; and on a
 * world whose worldgen data the test makes (one flat biome, witch huts on the cracker's own grid,
 * villages on a grid of the test's choosing), witch huts seen in chunks the server sends lead to
 * the seed, and the structures drawn are where the placements put them.
 */
class SeedCrackerTest {

    private static final long SEED = 3_141_592_653_589_793L;
    /** The test's own village placement. */
    private static final int VILLAGE_SPACING = 20, VILLAGE_SEPARATION = 6, VILLAGE_SALT = 4242;
    /** The witch hut grid is the one the code's clue scanner and cracker use, read from them. */
    private static int hutSpacing, hutSeparation, hutSalt;

    @BeforeAll
    static void worldgen() throws Exception {
        hutSpacing = constant(SeedMath.class, "SPACING");
        hutSeparation = hutSpacing - constant(SeedMath.class, "SPREAD");
        hutSalt = constant(Clues.class, "SWAMP_SALT");
        if (VanillaRegistries.registry(Registries.f_256998_).get(BuiltinStructureSets.f_209824_).isPresent()) return; // registered earlier in this JVM

        // the three diamond features, in the ore step of the one biome
        List<Holder<PlacedFeature>> ores = new ArrayList<>();
        for (ResourceKey<PlacedFeature> key : List.of(OrePlacements.f_195303_, OrePlacements.f_195304_, OrePlacements.f_195305_))
            ores.add(VanillaRegistries.registry(Registries.f_256988_).register(key.m_135782_(), new PlacedFeature(
                    Holder.<ConfiguredFeature<?, ?>>direct(new ConfiguredFeature<>("ore", new OreConfiguration(4, 0.5f))))));
        List<HolderSet<PlacedFeature>> steps = new ArrayList<>();
        for (int i = 0; i < 7; i++) steps.add(HolderSet.direct(i == 6 ? ores : List.of()));
        Holder<Biome> plain = VanillaRegistries.registry(Registries.f_256952_)
                .register(new ResourceLocation("havoctest", "plain"), new Biome(new BiomeGenerationSettings(steps)));

        // every climate is the one biome; the ground is flat with its top at y 63
        MultiNoiseBiomeSourceParameterList everywhere = new MultiNoiseBiomeSourceParameterList(
                new Climate.ParameterList<>(List.of(Pair.of(new Climate.ParameterPoint(0, 0, 0, 0, 0, 0), plain))));
        VanillaRegistries.registry(Registries.f_273919_).register(MultiNoiseBiomeSourceParameterLists.f_273878_.m_135782_(), everywhere);
        VanillaRegistries.registry(Registries.f_273919_).register(MultiNoiseBiomeSourceParameterLists.f_273830_.m_135782_(), everywhere);
        DensityFunction zero = DensityFunctions.m_208263_();
        DensityFunction ground = (x, y, z) -> 64 - y;
        NoiseRouter router = new NoiseRouter(zero, zero, zero, zero, zero, zero, zero, zero, zero, zero, zero, ground, zero, zero, zero);
        NoiseGeneratorSettings flat = new NoiseGeneratorSettings(new NoiseSettings(-64, 384, 1, 2),
                null, null, router, null, List.of(), 63, false, false, false, false);
        VanillaRegistries.registry(Registries.f_256932_).register(NoiseGeneratorSettings.f_64432_.m_135782_(), flat);
        VanillaRegistries.registry(Registries.f_256932_).register(NoiseGeneratorSettings.f_64434_.m_135782_(), flat);

        // witch huts and villages; every other set the code names holds nothing
        HolderSet<Biome> inPlain = HolderSet.direct(List.of(plain));
        Map<ResourceKey<StructureSet>, StructureSet> sets = Map.of(
                BuiltinStructureSets.f_209824_, set(inPlain, new RandomSpreadStructurePlacement(hutSpacing, hutSeparation, hutSalt)),
                BuiltinStructureSets.f_209820_, set(inPlain, new RandomSpreadStructurePlacement(VILLAGE_SPACING, VILLAGE_SEPARATION, VILLAGE_SALT)));
        for (Field f : BuiltinStructureSets.class.getFields()) {
            @SuppressWarnings("unchecked") ResourceKey<StructureSet> key = (ResourceKey<StructureSet>) f.get(null);
            VanillaRegistries.registry(Registries.f_256998_).register(key.m_135782_(),
                    sets.getOrDefault(key, new StructureSet(List.of(), new ConcentricRingsStructurePlacement(0, 0, 0, HolderSet.direct(List.of())))));
        }
    }

    private static StructureSet set(HolderSet<Biome> biomes, RandomSpreadStructurePlacement placement) {
        Structure structure = new Structure(biomes) {
        };
        return new StructureSet(List.of(new StructureSet.StructureSelectionEntry(Holder.direct(structure), 1)), placement);
    }

    private static int constant(Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(null);
    }

    @BeforeEach
    void world() {
        RenderTesting.freshWorld();
    }

    @AfterEach
    void putBack() {
        Host.mc().setSingleplayerServer(null);
        RenderTesting.restore(ModuleRegistry.seedCracker);
    }

    /** The start chunk of a grid cell: java.util.Random seeded from seed, cell and salt, one offset per axis. */
    private static int[] start(int cellX, int cellZ, int spacing, int separation, int salt) {
        Random r = new Random(cellX * 341873128712L + cellZ * 132897987541L + SEED + salt);
        return new int[] {cellX * spacing + r.nextInt(spacing - separation), cellZ * spacing + r.nextInt(spacing - separation)};
    }

    /** The labels drawn for the placement's starts within the structure range (1000 blocks) of the player at 0.5, 0.5. */
    private static void expect(Set<String> out, String label, int spacing, int separation, int salt) {
        int range = 1000, r = range >> 4;
        for (int x = Math.floorDiv(-r, spacing); x <= Math.floorDiv(r, spacing); x++)
            for (int z = Math.floorDiv(-r, spacing); z <= Math.floorDiv(r, spacing); z++) {
                int[] c = start(x, z, spacing, separation, salt);
                if (Math.abs(c[0]) > r || Math.abs(c[1]) > r) continue;
                double dist = Math.hypot(c[0] * 16 + 8, c[1] * 16 + 8);
                if (dist <= range) out.add(label + " " + (int) dist + "m");
            }
    }

    @Test
    void seedCrackerDrawsSlimeChunksForATypedOrSingleplayerSeed() {
        Host.chat(".seedcracker diamonds off");
        Host.chat(".seedcracker on");
        Host.ticks(2);
        assertEquals("0/6", ModuleRegistry.seedCracker.suffix());
        assertEquals(0, count(frame(), 0xFF50FF50), "no seed: no slime chunks");

        Host.chat(".seedcracker seed 12345");
        Host.ticks(2);
        assertEquals("Found", ModuleRegistry.seedCracker.suffix());
        assertTrue(lines(frame(), 0xFF50FF50) >= 4, "slime chunk outlines");

        ModuleRegistry.seedCracker.setting("seed").reset();
        Host.mc().setSingleplayerServer(new IntegratedServer(Path.of("saves", "world"), 42L));
        Host.ticks(2);
        assertEquals("Found", ModuleRegistry.seedCracker.suffix());
        assertTrue(lines(frame(), 0xFF50FF50) >= 4);
        assertNull(Host.newNotifications().stream().filter(n -> n.type == Notifications.Type.ERROR).findFirst().orElse(null));
    }

    @Test
    void witchHutsSeenInChunksCrackTheSeedAndStructuresAreDrawnWherePlaced() throws Exception {
        // the server sent the hashed seed; no integrated server, no seed typed
        Host.mc().f_91073_.setBiomeManager(new BiomeManager(BiomeManager.obfuscateSeed(SEED)));
        Host.chat(".seedcracker diamonds off");
        Host.chat(".seedcracker on");
        Host.tick();
        // witch huts (a potted red mushroom with a cauldron beside it) in the chunks their grid gives; six
        // leave over a thousand seeds ("Find more"), eight leave few enough for the hashed seed to settle
        var server = Host.mc().m_91403_();
        for (int[] cell : new int[][] {{0, 0}, {1, 0}, {0, 1}, {-1, 0}, {0, -1}, {-1, -1}, {1, 1}, {-1, 1}}) {
            int[] c = start(cell[0], cell[1], hutSpacing, hutSeparation, hutSalt);
            BlockPos pot = new BlockPos(c[0] * 16 + 2, 64, c[1] * 16 + 2);
            server.handleLevelChunkWithLight(new ClientboundLevelChunkWithLightPacket(c[0], c[1], Map.of(
                    pot, Blocks.f_50245_.m_49966_(), pot.m_7918_(2, 0, 0), Blocks.f_50256_.m_49966_())));
        }
        for (int i = 0; i < 600 && !"Found".equals(ModuleRegistry.seedCracker.suffix()); i++) {
            Thread.sleep(100);
            Host.tick();
        }
        assertEquals("Found", ModuleRegistry.seedCracker.suffix());
        assertTrue(Host.newNotifications().stream().anyMatch(n -> n.message.equals("Seed: " + SEED)));

        Set<String> expected = new TreeSet<>();
        expect(expected, "Witch hut", hutSpacing, hutSeparation, hutSalt);
        expect(expected, "Village", VILLAGE_SPACING, VILLAGE_SEPARATION, VILLAGE_SALT);
        Set<String> drawn = new TreeSet<>();
        for (int i = 0; i < 100 && drawn.isEmpty(); i++) {
            Thread.sleep(50);
            Host.tick();
            // facing south, then north: every marker is in front of the camera once
            for (float yaw : new float[] {0f, 180f}) {
                Host.mc().f_91074_.m_146922_(yaw);
                Host.mc().f_91074_.f_19859_ = yaw;
                frame();
                Host.drawnText().stream().filter(s -> s.matches("(Witch hut|Village) \\d+m")).forEach(drawn::add);
            }
        }
        assertEquals(expected, drawn);
    }
}
