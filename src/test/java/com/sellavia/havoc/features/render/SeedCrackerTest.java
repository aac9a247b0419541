/*
 * Checks SeedCracker in two ways. With a seed typed into its setting or taken from an integrated
 * server, it must draw slime-chunk outlines, structure labels and diamond boxes. With only the
 * hashed seed in the biome manager, witch-hut blocks fed in chunk packets must lead it to the
 * exact seed. start and expect recompute with java.util.Random the chunk each random-spread
 * placement picks per grid cell, so the expected labels follow from the same placements.
 * Off-thread work is awaited by polling with sleeps and ticks up to a bound.
 */
package com.sellavia.havoc.features.render;

import static com.sellavia.havoc.features.render.RenderTesting.count;
import static com.sellavia.havoc.features.render.RenderTesting.frame;
import static com.sellavia.havoc.features.render.RenderTesting.lines;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.features.ModuleRegistry;

import havoc.standin.Host;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.BuiltinStructureSets;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * SeedCracker: the seed from the setting or the integrated server, with its slime chunks, structures
 * and diamonds; and on the stand-in's worldgen data (one flat biome, witch huts on the game's grid,
 * villages on a grid of their own), witch huts seen in chunks the server sends lead to the seed, and
 * the structures drawn are where the placements put them.
 */
class SeedCrackerTest {

    /**
     * The seed that start mixes into its Random, so the huts placed and the labels expected both
     * follow from this value.
     */
    private static final long SEED = 3_141_592_653_589_793L;
    /**
     * Colour of the diamond box lines, counted with count and lines.
     */
    private static final int DIAMOND = 0xFF40E0FF;

    /** The placement of a structure set in the stand-in's built-in worldgen data. */
    private static RandomSpreadStructurePlacement grid(ResourceKey<StructureSet> set) {
        // Reads the set from the built-in registries and casts its placement; a set with another
        // placement kind would fail here with a ClassCastException.
        return (RandomSpreadStructurePlacement) VanillaRegistries.m_255371_().m_255025_(Registries.f_256998_)
                .m_255043_(set).m_203334_().f_210004_();
    }

    @BeforeEach
    void world() {
        RenderTesting.freshWorld();
    }

    @AfterEach
    void putBack() {
        // Cleared before restore, so the integrated server from the first test gives later tests
        // no seed.
        Host.mc().setSingleplayerServer(null);
        RenderTesting.restore(ModuleRegistry.seedCracker);
    }

    /** The start chunk of a grid cell: java.util.Random seeded from seed, cell and salt, one offset per axis. */
    private static int[] start(int cellX, int cellZ, RandomSpreadStructurePlacement grid) {
        // range is the number of chunk offsets inside a cell: a spacing of 32 with a separation of
        // 8 gives offsets 0 to 23.
        int spacing = grid.m_205003_(), range = spacing - grid.separation();
        // Both offsets come from this one Random, X first and then Z, so the order of the two
        // nextInt calls matters.
        Random r = new Random(cellX * 341873128712L + cellZ * 132897987541L + SEED + grid.salt());
        // For example, cell -1 with spacing 32 and a first draw of 5 gives chunk -32 + 5 = -27.
        return new int[] {cellX * spacing + r.nextInt(range), cellZ * spacing + r.nextInt(range)};
    }

    /** The labels drawn for the placement's starts within the structure range (1000 blocks) of the player at 0.5, 0.5. */
    private static void expect(Set<String> out, String label, RandomSpreadStructurePlacement grid) {
        // r is the range in chunks (1000 >> 4 = 62). The cell loops run from floorDiv(-62,
        // spacing) to floorDiv(62, spacing), which is -2 to 1 for a spacing of 32.
        int range = 1000, r = range >> 4, spacing = grid.m_205003_();
        for (int x = Math.floorDiv(-r, spacing); x <= Math.floorDiv(r, spacing); x++)
            for (int z = Math.floorDiv(-r, spacing); z <= Math.floorDiv(r, spacing); z++) {
                int[] c = start(x, z, grid);
                // A square cut of 62 chunks on either axis comes first, and the circular distance
                // check follows inside it.
                if (Math.abs(c[0]) > r || Math.abs(c[1]) > r) continue;
                // Distance from the origin to the centre block of the start chunk (chunk 10 gives
                // block 168), truncated to whole metres for the label.
                double dist = Math.hypot(c[0] * 16 + 8, c[1] * 16 + 8);
                if (dist <= range) out.add(label + " " + (int) dist + "m");
            }
    }

    /** The structure labels drawn in the last frame: the structure and its distance. */
    private static List<String> labels() {
        // Keeps only text such as "Village 123m", so other drawn text cannot affect the
        // comparison.
        return Host.drawnText().stream().filter(s -> s.matches("(Witch hut|Village) \\d+m")).toList();
    }

    @Test
    void seedCrackerDrawsSlimeChunksStructuresAndDiamondsForATypedOrSingleplayerSeed() throws Exception {
        // Gives ground under the player, where the diamond box assertion below looks.
        Host.groundUnderFloor();
        Host.chat(".seedcracker on");
        Host.ticks(2);
        // Two ticks after enabling and still no seed: the suffix reads 0/6, not Found.
        assertEquals("0/6", ModuleRegistry.seedCracker.suffix());
        assertEquals(0, count(frame(), 0xFF50FF50), "no seed: no slime chunks");

        Host.chat(".seedcracker seed 12345");
        Host.ticks(2);
        assertEquals("Found", ModuleRegistry.seedCracker.suffix());
        assertTrue(lines(frame(), 0xFF50FF50) >= 4, "slime chunk outlines");
        // structures and diamonds once the worldgen data is loaded, off the client thread
        for (int i = 0; i < 100 && (count(frame(), DIAMOND) == 0 || labels().isEmpty()); i++) {
            Thread.sleep(50);
            Host.tick();
        }
        assertTrue(lines(frame(), DIAMOND) >= 12, "a diamond box in the ground under the player");
        assertTrue(labels().size() > 0, "structure labels with distances");

        // With the typed seed reset, the next Found can only come from the integrated server's
        // seed, 42.
        ModuleRegistry.seedCracker.setting("seed").reset();
        Host.mc().setSingleplayerServer(new IntegratedServer(Path.of("saves", "world"), 42L));
        Host.ticks(2);
        assertEquals("Found", ModuleRegistry.seedCracker.suffix());
        assertTrue(lines(frame(), 0xFF50FF50) >= 4);
        // Neither seed source may produce an ERROR notification; findFirst().orElse(null) turns
        // none into null for assertNull.
        assertNull(Host.newNotifications().stream().filter(n -> n.type == Notifications.Type.ERROR).findFirst().orElse(null));
    }

    @Test
    void witchHutsSeenInChunksCrackTheSeedAndStructuresAreDrawnWherePlaced() throws Exception {
        // the server sent the hashed seed; no integrated server, no seed typed
        Host.mc().f_91073_.setBiomeManager(new BiomeManager(BiomeManager.obfuscateSeed(SEED)));
        // Diamond boxes are off, so this test checks only the seed and the structure labels.
        Host.chat(".seedcracker diamonds off");
        Host.chat(".seedcracker on");
        Host.tick();
        // witch huts (a potted red mushroom with a cauldron beside it) in the chunks their grid gives; six
        // leave over a thousand seeds ("Find more"), eight leave few enough for the hashed seed to settle
        var server = Host.mc().m_91403_();
        for (int[] cell : new int[][] {{0, 0}, {1, 0}, {0, 1}, {-1, 0}, {0, -1}, {-1, -1}, {1, 1}, {-1, 1}}) {
            int[] c = start(cell[0], cell[1], grid(BuiltinStructureSets.f_209824_));
            // Offset 2, 2 inside the start chunk keeps the blocks clear of the chunk edge; chunk 5
            // gives x 82.
            BlockPos pot = new BlockPos(c[0] * 16 + 2, 64, c[1] * 16 + 2);
            server.handleLevelChunkWithLight(new ClientboundLevelChunkWithLightPacket(c[0], c[1], Map.of(
                    pot, Blocks.f_50245_.m_49966_(), pot.m_7918_(2, 0, 0), Blocks.f_50256_.m_49966_())));
        }
        // Up to 600 polls 100 ms apart, about a minute, for the cracking to finish; each round
        // ticks so the result can reach the suffix.
        for (int i = 0; i < 600 && !"Found".equals(ModuleRegistry.seedCracker.suffix()); i++) {
            Thread.sleep(100);
            Host.tick();
        }
        assertEquals("Found", ModuleRegistry.seedCracker.suffix());
        // The notification must name SEED itself, not just any seed that fits the hashed one.
        assertTrue(Host.newNotifications().stream().anyMatch(n -> n.message.equals("Seed: " + SEED)));

        // TreeSets, so both sides compare as sorted sets of labels with duplicates collapsed.
        Set<String> expected = new TreeSet<>();
        expect(expected, "Witch hut", grid(BuiltinStructureSets.f_209824_));
        expect(expected, "Village", grid(BuiltinStructureSets.f_209820_));
        Set<String> drawn = new TreeSet<>();
        // Retries until any label is seen; once one shows, both yaw passes of that round have been
        // collected.
        for (int i = 0; i < 100 && drawn.isEmpty(); i++) {
            Thread.sleep(50);
            Host.tick();
            // facing south, then north: every marker is in front of the camera once
            for (float yaw : new float[] {0f, 180f}) {
                Host.mc().f_91074_.m_146922_(yaw);
                Host.mc().f_91074_.f_19859_ = yaw;
                frame();
                drawn.addAll(labels());
            }
        }
        // Exact equality: a missing label, or an extra one at a wrong distance, fails.
        assertEquals(expected, drawn);
    }
}
