/*
 * Gathers structure clues from loaded overworld chunks, works out a seed from them on one
 * background thread, and turns a known seed into slime-chunk outlines, structure markers and
 * simulated diamonds. Each tick, onTick resets all state when the connection object changes and
 * clears the marker and ore caches when seed() changes. It then scans a few queued chunks and
 * starts a crack once enough clues exist. Worker jobs capture the generation counter, and results
 * posted back to the client thread are dropped once reset or onDisable has bumped it. drawOverlay
 * and rows only read the markers and ores caches that the tick fills.
 */
package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.features.ModuleRegistry;
import com.sellavia.havoc.features.util.seed.Clues;
import com.sellavia.havoc.features.util.seed.OreSim;
import com.sellavia.havoc.features.util.seed.SeedMath;
import com.sellavia.havoc.features.util.seed.Worldgen;
import com.sellavia.havoc.mixin.BiomeManagerAccessor;
import com.sellavia.havoc.platform.Mc;
import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongArrayFIFOQueue;
import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongLinkedOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;

/**
 * Finds the world seed.
 *
 * <p>Structures in loaded overworld chunks are collected as clues. Once
 * six are found the seed is cracked on a worker thread, then checked
 * against the hashed seed the client knows, or against biome samples.
 *
 * <p>With a seed known (typed, from the integrated server, or cracked)
 * the module marks slime chunks, structures and simulated diamonds.
 */
public final class SeedCracker extends Module implements Overlay.Layer {
    private static final Logger LOG = LogUtils.getLogger();

    /** Structure clues a crack needs. */
    private static final int NEED = 6;
    /**
     * Chunks taken from the queue per tick, duplicates included. This bounds clue scanning work on
     * the client thread.
     */
    private static final int SCAN_PER_TICK = 4;
    /**
     * New chunks simulated per tick. updateOres returns as soon as this many cache entries have
     * been added.
     */
    private static final int ORES_PER_TICK = 2;
    /** Above this many candidates the hash check is skipped. */
    private static final int MAX_HASH_TRIES = 1 << 10;
    /** Biome samples the brute force needs to be worth running. */
    private static final int MIN_SAMPLES = 8;

    /**
     * Opaque ARGB colours for slime outlines, structure pillars and labels, and diamond boxes.
     */
    private static final int SLIME = 0xFF50FF50;
    private static final int STRUCTURE = 0xFFFFD040;
    private static final int DIAMOND = 0xFF40E0FF;

    /** Crack jobs are CPU-bound and can take a moment; keep them off the client thread. */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        // One thread runs every crack, structure and worldgen-loading job in submission order. It
        // is a daemon at minimum priority, so it does not keep the JVM alive.
        Thread t = new Thread(r, "Havoc SeedCracker");
        t.setDaemon(true);
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    });

    /**
     * When SeedMath.parse accepts this text, it outranks the integrated server and the crack, and
     * wantsClues turns false, which stops clue hunting.
     */
    private final TextSetting seedText = textField("Seed",
            "Known seed, or empty.",
            "", 24);
    private final BoolSetting slime = flag("Slime chunks",
            "Show slime chunks.", true);
    private final BoolSetting structures = flag("Structures",
            "Show structures.", true);
    /**
     * Default 1000, from 250 to 5000 in steps of 250. It sets the worker's search range and the
     * drawing cutoff.
     */
    private final NumberSetting structureRange = num("Structure range",
            "How far to show.", 1000, 250, 5_000, 250, "blocks");
    private final BoolSetting diamonds = flag("Diamonds",
            "Show diamonds.", true);
    /**
     * Square radius in chunks for simulating and drawing diamonds. A value of 3 covers 7 by 7
     * chunks.
     */
    private final NumberSetting oreRange = num("Ore range",
            "Chunks around you.", 3, 1, 6, 1, "chunks");

    /**
     * Worker result: full is a verified whole seed, low the 48 bits when known, and candidates the
     * number of low seeds that fit, or -1 after an exception. A null Crack means superseded.
     */
    private record Crack(Long full, Long low, int candidates) {}

    /** Bumped on every reset. Jobs that started under an older generation drop their work. */
    private final AtomicInteger generation = new AtomicInteger();
    /**
     * Last connection object seen by onTick. A different one means a new world, so all state is
     * reset, and drawOverlay draws nothing until the tick adopts it.
     */
    private Object connection;

    // === Clue hunting ===

    private final List<SeedMath.Clue> clues = new ArrayList<>();
    /**
     * Keys of chunks already read, so a chunk queued by both queueLoaded and onChunk is scanned
     * once.
     */
    private final LongOpenHashSet scanned = new LongOpenHashSet();
    /**
     * Packed chunk keys waiting for scanSome. It may hold duplicates, which scanned filters out.
     */
    private final LongArrayFIFOQueue queue = new LongArrayFIFOQueue();
    /** {@link #clues} size when we last tried to crack, so we only retry on growth. */
    private int triedWith = -1;

    // === Results ===

    private boolean cracking;
    /** Server seed, as fact or as a verified guess. Null until cracked. */
    private Long crackedFull;
    /** Low 48 bits. Slime chunks and crack basis. */
    private Long cracked48;
    /**
     * Outcome text from the last crack attempt. status shows it only when no seed, partial seed or
     * running crack applies.
     */
    private String note;

    // === Geometry ===

    private List<Worldgen.Marker> markers = List.of();
    /**
     * True while a structure job is queued or running, so at most one is pending at a time.
     */
    private boolean structuresBusy;
    /** Loading the worldgen data was requested once. */
    private boolean worldgenAsked;
    /**
     * Makes the worldgen failure notification appear once. reset does not clear it, and
     * worldgenAsked stays set too.
     */
    private boolean toldBroken;
    /** What the current markers were computed for, so we recompute on move or reseed. */
    private Long markersSeed;
    /**
     * Dimension the markers belong to. drawStructures and rows show nothing elsewhere, including
     * while it is null after a reset.
     */
    private ResourceKey<Level> markersDim;
    /**
     * Player chunk and range the markers were computed at. updateStructures compares them to
     * decide whether to recompute.
     */
    private int markersX, markersZ, markersRange;
    /** Chunk key to the packed positions of its simulated diamonds. */
    private final Long2ObjectOpenHashMap<long[]> ores = new Long2ObjectOpenHashMap<>();
    /** The seed the caches were built for; a new one redraws them. */
    private Long lastSeed;

    /**
     * Adds three panel extras: the status note, a copy button, and a listing of up to eight
     * nearest structures.
     */
    public SeedCracker() {
        super("SeedCracker", Category.RENDER,
                "Finds the world seed.");
        extra(new Extra.Note(this::status));
        extra(new Extra.Button(() -> "Copy seed", "Copy to clipboard.", this::copySeed));
        extra(new Extra.Listing("No structures yet.", 8, this::rows));
    }

    // === Seed sources ===

    /** Known seed: what the field says, then the integrated server, then the crack. */
    private Long seed() {
        Long typed = SeedMath.parse(seedText.get());
        if (typed != null) return typed;
        IntegratedServer sp = Mc.mc().m_91092_();
        if (sp != null) return sp.m_129783_().m_7328_();
        return crackedFull;
    }

    /** The low 48 bits. Slime chunks and crack basis. Null until known. */
    private Long low48() {
        Long seed = seed();
        // Masks with 0xFFFFFFFFFFFF. A seed of -1 gives 281474976710655. With no whole seed it
        // falls back to a partial crack.
        return seed != null ? Long.valueOf(seed & 0xFFFFFFFFFFFFL) : cracked48;
    }

    /** True while no seed is typed and no crack has succeeded. */
    private boolean wantsClues() {
        // The integrated server is not consulted here, so clues are still hunted in singleplayer,
        // and apply can then compare the crack with the real seed.
        return SeedMath.parse(seedText.get()) == null && cracked48 == null;
    }

    private String status() {
        // Checks run in priority order. A worldgen failure hides even a known seed, and a partial
        // seed outranks a running crack.
        if (Worldgen.failed()) return "Worldgen data unavailable.";
        Long seed = seed();
        if (seed != null) return "Seed: " + seed;
        if (cracked48 != null) return "Partial seed. Slime chunks only.";
        if (cracking) return "Cracking...";
        if (note != null) return note;
        return "Structures found: " + clues.size() + "/" + NEED;
    }

    /** Shown in the panel, so it has to stay short. */
    @Override
    public String suffix() {
        // With four clues and nothing cracked it shows 4/6.
        if (seed() != null) return "Found";
        if (cracked48 != null) return "48-bit";
        if (cracking) return "...";
        return clues.size() + "/" + NEED;
    }

    private void copySeed() {
        Long seed = seed();
        if (seed == null) {
            Notifications.warning("SeedCracker", "No seed yet.");
            return;
        }
        Mc.mc().f_91068_.m_90911_(String.valueOf(seed));
        Notifications.success("SeedCracker", "Seed copied.");
    }

    // === Lifecycle ===

    @Override
    protected void onEnable() {
        // Clearing triedWith lets a crack start again even at the same clue count. Chunks already
        // in scanned are skipped when the re-queued keys are popped.
        triedWith = -1;
        queueLoaded();
    }

    @Override
    protected void onDisable() {
        // Bumping generation makes running jobs stop and discard their results. Clues and crack
        // results survive, and the null markersSeed forces a structure recompute later.
        generation.incrementAndGet();
        cracking = false;
        structuresBusy = false;
        markersSeed = null;
    }

    /**
     * Drops all per-world state, clues and crack results included, unlike onDisable.
     */
    private void reset() {
        generation.incrementAndGet();
        clues.clear();
        scanned.clear();
        queue.clear();
        triedWith = -1;
        cracking = false;
        crackedFull = null;
        cracked48 = null;
        note = null;
        markers = List.of();
        markersSeed = null;
        markersDim = null;
        structuresBusy = false;
        ores.clear();
        lastSeed = null;
    }

    /** Queues the chunks already loaded around the player for scanning. */
    private void queueLoaded() {
        Minecraft mc = Mc.mc();
        ClientLevel level = mc.f_91073_;
        LocalPlayer p = mc.f_91074_;
        if (level == null || p == null) return;
        // Walks a square of side 2r+1 around the player's chunk, so r = 2 visits 25 positions.
        // Only loaded ones are queued.
        int r = mc.f_91066_.m_193772_();
        int px = p.m_146902_().f_45578_, pz = p.m_146902_().f_45579_;
        for (int x = px - r; x <= px + r; x++)
            for (int z = pz - r; z <= pz + r; z++)
                if (level.m_7726_().m_5563_(x, z))
                    queue.enqueue(ChunkPos.m_45589_(x, z));
    }

    // === Chunk events ===

    public void onChunk(int x, int z) {
        // Queues only overworld chunks, and only while clues are still wanted.
        ClientLevel level = Mc.mc().f_91073_;
        if (level == null || level.m_46472_() != Level.f_46428_) return;
        if (wantsClues()) queue.enqueue(ChunkPos.m_45589_(x, z));
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        ClientLevel level = mc.f_91073_;
        LocalPlayer p = mc.f_91074_;
        if (level == null || p == null) return;
        // An identity check. connection starts null, so the first tick in any world also resets
        // and queues the loaded chunks.
        if (mc.m_91403_() != connection) {
            reset();
            connection = mc.m_91403_();
            queueLoaded();
        }

        if (Worldgen.failed() && !toldBroken) {
            toldBroken = true;
            Notifications.error("SeedCracker", "Worldgen data unavailable.");
        }

        // The seed changed under us (typed, cracked, or a new world):
        // every view of the old one is wrong.
        Long seed = seed();
        // Objects.equals handles null on either side. Typing a seed changes seed() from null to a
        // value, which empties both caches so they rebuild for the new seed.
        if (!Objects.equals(seed, lastSeed)) {
            lastSeed = seed;
            markers = List.of();
            markersSeed = null;
            ores.clear();
        }

        boolean overworld = level.m_46472_() == Level.f_46428_;

        // Clues are hunted only in the overworld. A crack needs at least NEED clues, a count
        // different from the last attempt, and no crack running. If six clues fit nothing, the
        // next attempt waits for a seventh.
        if (overworld && wantsClues()) {
            scanSome(level);
            if (clues.size() >= NEED && clues.size() != triedWith && !cracking)
                startCrack(level);
        }

        // updateStructures itself restricts markers to the overworld and nether. Diamonds are
        // simulated only in the overworld.
        if (seed != null && structures.on()) updateStructures(level, p, seed);
        if (seed != null && diamonds.on() && overworld) updateOres(level, p, seed);
    }

    /** Pops queued chunks and reads the structure clues from them. */
    private void scanSome(ClientLevel level) {
        // A large backlog drains over several ticks, at most four keys each.
        for (int i = 0; i < SCAN_PER_TICK && !queue.isEmpty(); i++) {
            long key = queue.dequeueLong();
            if (!scanned.add(key)) continue;
            LevelChunk chunk = level.m_7726_().m_62227_(
                    ChunkPos.m_45592_(key), ChunkPos.m_45602_(key), false);
            if (chunk == null) {
                // Gone before we got to it; allow a later rescan.
                scanned.remove(key);
                continue;
            }
            for (SeedMath.Clue c : Clues.scan(level, chunk)) {
                // A clue equal to one already held is dropped, so a structure seen again adds
                // nothing.
                if (clues.contains(c)) continue;
                clues.add(c);
                Notifications.info("SeedCracker", c.kind() + " found (" + clues.size() + "/" + NEED + ")");
            }
        }
    }

    // === Cracking ===

    private void startCrack(ClientLevel level) {
        // The worker gets an immutable copy, because the client thread keeps appending to clues.
        // triedWith records the copied size so the same count is not retried.
        List<SeedMath.Clue> snapshot = List.copyOf(clues);
        triedWith = snapshot.size();
        // The hashed seed, the biome samples and the server seed are all read here on the client
        // thread, before the job is handed over.
        long hashed = ((BiomeManagerAccessor) level.m_7062_()).havoc$hashedSeed();
        // Surface biomes around the player, for the biome fallback.
        List<Worldgen.BiomeSample> samples = biomeSamples(level);
        IntegratedServer sp = Mc.mc().m_91092_();
        // Present only on an integrated server. It is used solely to judge the result in apply.
        Long real = sp != null ? Long.valueOf(sp.m_129783_().m_7328_()) : null;
        int gen = generation.get();
        cracking = true;

        WORKER.execute(() -> {
            Crack result;
            try {
                // The stop supplier turns true as soon as reset or onDisable bumps generation,
                // which lets the math abandon its work early.
                result = crack(snapshot, hashed, samples, () -> gen != generation.get());
            } catch (Throwable t) {
                LOG.error("[Havoc] SeedCracker failed while cracking", t);
                // Any exception becomes candidates -1, which apply reports as a failure.
                result = new Crack(null, null, -1);
            }
            Crack r = result;
            // The result is applied on the client thread, which owns every field this class
            // mutates.
            Mc.mc().execute(() -> {
                if (gen != generation.get()) return;   // superseded mid-crack
                // When superseded, cracking is not touched here, because reset or onDisable has
                // already cleared it.
                cracking = false;
                apply(r, real);
            });
        });
    }

    /**
     * The worker's whole job: pure math over the snapshot. Returns null
     * only when superseded.
     */
    private static Crack crack(List<SeedMath.Clue> clues, long hashed,
                               List<Worldgen.BiomeSample> samples, BooleanSupplier stop) {
        // SeedMath.crack returns null only when stop reports true, and every null is passed on as
        // superseded.
        LongArrayList seeds = SeedMath.crack(clues, stop);
        if (seeds == null) return null;
        // Leaving one out runs only with more than NEED clues, so each subset still has at least
        // NEED. Eight clues give eight runs of seven.
        if (seeds.isEmpty() && clues.size() > NEED) {
            // Nothing fits all clues, so one may be wrong: try every
            // set with one clue left out and keep all their seeds.
            LongLinkedOpenHashSet any = new LongLinkedOpenHashSet();
            for (int i = 0; i < clues.size(); i++) {
                List<SeedMath.Clue> rest = new ArrayList<>(clues);
                rest.remove(i);
                LongArrayList s = SeedMath.crack(rest, stop);
                if (s == null) return null;
                any.addAll(s);
            }
            seeds = new LongArrayList(any);
        }
        // No seed fits even with one clue left out, which apply reports as zero candidates.
        if (seeds.isEmpty()) return new Crack(null, null, 0);

        Long full = null;
        // The hash is tried only for up to 1024 candidates. With 2000 candidates there is neither
        // a whole nor a low seed, and apply shows "2000 seeds fit".
        if (seeds.size() <= MAX_HASH_TRIES) {
            full = SeedMath.fromHash(seeds, hashed, stop);
            if (stop.getAsBoolean()) return null;
        }
        // The biome check needs exactly one candidate, at least eight samples, and loaded worldgen
        // data. Without the data, full stays null.
        if (full == null && seeds.size() == 1 && samples.size() >= MIN_SAMPLES) {
            // The hash check found nothing: match the single candidate
            // against the biome samples instead.
            Worldgen wg = Worldgen.get();
            if (wg != null) full = wg.fromBiomes(seeds.getLong(0), samples, stop);
            if (stop.getAsBoolean()) return null;
        }

        // A whole seed supplies its own low bits. Otherwise a single candidate is the low part
        // itself, and several candidates give none.
        Long low = full != null ? Long.valueOf(full & 0xFFFFFFFFFFFFL)
                : seeds.size() == 1 ? Long.valueOf(seeds.getLong(0)) : null;
        return new Crack(full, low, seeds.size());
    }

    /** Worker returns null only when superseded; ignore that. */
    private void apply(Crack r, Long real) {
        if (r == null) return;
        // Failure is checked first, then a whole seed, then a partial one, then zero candidates.
        // The last branch covers several candidates.
        if (r.candidates() < 0) {
            note = "Cracking failed.";
        } else if (r.full() != null) {
            crackedFull = r.full();
            cracked48 = r.low();
            note = null;
            // Without an integrated server there is nothing to compare, so the seed is simply
            // announced.
            if (real == null) {
                Notifications.success("SeedCracker", "Seed: " + r.full());
            } else if (real.equals(r.full())) {
                Notifications.success("SeedCracker", "Seed found. Matches this world.");
            } else {
                // Does not match the integrated server's seed.
                Notifications.error("SeedCracker", "Wrong seed: " + r.full());
            }
        } else if (r.low() != null) {
            cracked48 = r.low();
            note = null;
            // Only the low 48 bits of the server seed are compared with the partial result.
            if (real != null && (real & 0xFFFFFFFFFFFFL) != r.low()) {
                Notifications.error("SeedCracker", "Wrong partial seed.");
            } else {
                Notifications.info("SeedCracker", "Partial seed found. Slime chunks only.");
            }
        } else if (r.candidates() == 0) {
            note = "No seed fits. Find more.";
            Notifications.warning("SeedCracker", "No seed fits yet.");
        } else {
            // cracked48 stays null here, so wantsClues remains true and a new clue triggers
            // another crack.
            note = r.candidates() + " seeds fit. Find more.";
        }
    }

    /** Surface biomes on a 5x5 grid of loaded chunks, 4 apart, around the player. */
    private static List<Worldgen.BiomeSample> biomeSamples(ClientLevel level) {
        LocalPlayer p = Mc.mc().f_91074_;
        if (p == null) return List.of();
        int pcx = p.m_146902_().f_45578_, pcz = p.m_146902_().f_45579_;
        List<Worldgen.BiomeSample> out = new ArrayList<>();
        Map<ResourceKey<Biome>, Integer> seen = new HashMap<>();
        // Offsets -8, -4, 0, 4 and 8 on each axis give up to 25 chunks.
        for (int dx = -8; dx <= 8; dx += 4)
            for (int dz = -8; dz <= 8; dz += 4) {
                int cx = pcx + dx, cz = pcz + dz;
                if (!level.m_7726_().m_5563_(cx, cz)) continue;
                // Centre block of the chunk: chunk 3 gives x = 56.
                int x = (cx << 4) + 8, z = (cz << 4) + 8;
                int y = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);
                int qx = QuartPos.m_175400_(x);
                int qy = QuartPos.m_175400_(y);
                int qz = QuartPos.m_175400_(z);
                Optional<ResourceKey<Biome>> key = level.m_203495_(qx, qy, qz).m_203543_();
                if (key.isEmpty()) continue;
                out.add(new Worldgen.BiomeSample(qx, qy, qz, key.get()));
                seen.merge(key.get(), 1, Integer::sum);
            }
        if (seen.size() < 2) return List.of();   // one biome limits nothing
        // Rarest biomes first.
        out.sort(Comparator.comparingInt(b -> seen.get(b.key())));
        return out;
    }

    // === Structure map ===

    private void updateStructures(ClientLevel level, LocalPlayer p, long seed) {
        ResourceKey<Level> dim = level.m_46472_();
        boolean nether = dim == Level.f_46429_;
        if (!nether && dim != Level.f_46428_) return;
        // Returns while a job is pending, so moving the player never queues a second one.
        if (structuresBusy || Worldgen.failed()) return;
        int range = structureRange.intValue();
        int cx = p.m_146902_().f_45578_, cz = p.m_146902_().f_45579_;
        // markersSeed == seed unboxes the Long, so values are compared. Markers are reused while
        // the player stays within a third of the range: at 1000 that is 333 blocks, so 20 chunks
        // (320) keeps them and 21 (336) recomputes.
        boolean upToDate = markersSeed != null && markersSeed == seed && markersDim == dim
                && markersRange == range
                && Math.abs(cx - markersX) * 16 < range / 3
                && Math.abs(cz - markersZ) * 16 < range / 3;
        if (upToDate) return;

        // Tags are copied on the client thread into plain sets the worker can read.
        Map<TagKey<Biome>, Set<ResourceKey<Biome>>> tags = biomeTags(level);
        int gen = generation.get();
        structuresBusy = true;
        WORKER.execute(() -> {
            List<Worldgen.Marker> found = null;
            try {
                Worldgen wg = Worldgen.get();
                // found stays null when the worldgen data is not available.
                if (wg != null) found = wg.structures(seed, nether, cx, cz, range, tags,
                        () -> gen != generation.get());
            } catch (Throwable t) {
                LOG.error("[Havoc] SeedCracker failed while finding structures", t);
                found = List.of();
            }
            List<Worldgen.Marker> list = found;
            Mc.mc().execute(() -> {
                if (gen != generation.get()) return;
                // Cleared before the checks, so the next tick can start another job when this one
                // produced nothing.
                structuresBusy = false;
                if (list == null && !Worldgen.failed()) return;   // no result yet
                // Only a real result, or a known worldgen failure, replaces the markers and
                // records what they were computed for.
                markers = list == null ? List.of() : list;
                markersSeed = seed;
                markersDim = dim;
                markersX = cx;
                markersZ = cz;
                markersRange = range;
            });
        });
    }

    /** Biome tags from the client's biome registry. */
    private static Map<TagKey<Biome>, Set<ResourceKey<Biome>>> biomeTags(ClientLevel level) {
        Map<TagKey<Biome>, Set<ResourceKey<Biome>>> map = new HashMap<>();
        // Each tag maps to the keys of its holders. Holders without a key are skipped.
        level.m_9598_().m_175515_(Registries.f_256952_).m_203612_().forEach(pair -> {
            Set<ResourceKey<Biome>> keys = new HashSet<>();
            for (Holder<Biome> h : pair.getSecond())
                h.m_203543_().ifPresent(keys::add);
            map.put(pair.getFirst(), keys);
        });
        return map;
    }

    // === Diamonds ===

    private void updateOres(ClientLevel level, LocalPlayer p, long seed) {
        Worldgen wg = Worldgen.ready();
        if (wg == null) {
            // Load the worldgen data once, off the client thread.
            if (!worldgenAsked && !Worldgen.failed()) {
                worldgenAsked = true;
                // get runs on the worker only for its loading effect. This is requested once, and
                // ores wait until ready returns the data.
                WORKER.execute(Worldgen::get);
            }
            return;
        }
        int r = oreRange.intValue();
        // Eviction below runs only when the cache exceeds (2r+5) squared entries, 121 for r = 3.
        // It then drops chunks more than r+2 away on either axis.
        int pcx = p.m_146902_().f_45578_, pcz = p.m_146902_().f_45579_;
        // Drop chunks we walked away from once the cache outgrows the area.
        if (ores.size() > (2 * r + 5) * (2 * r + 5))
            ores.keySet().removeIf(k -> Math.abs(ChunkPos.m_45592_(k) - pcx) > r + 2
                    || Math.abs(ChunkPos.m_45602_(k) - pcz) > r + 2);
        int done = 0;
        // Nearest chunks first.
        for (int d = 0; d <= r; d++)
            for (int x = pcx - d; x <= pcx + d; x++)
                for (int z = pcz - d; z <= pcz + d; z++) {
                    // Pass d handles only chunks exactly d away on the larger axis, so work
                    // spreads outward in rings: d = 0 is the player's chunk, d = 1 the eight
                    // around it.
                    if (Math.max(Math.abs(x - pcx), Math.abs(z - pcz)) != d) continue;
                    long key = ChunkPos.m_45589_(x, z);
                    // Cached chunks are skipped, including those that held no diamonds, so each
                    // chunk is simulated once per seed.
                    if (ores.containsKey(key)) continue;
                    // The simulation needs the neighbouring chunks loaded too.
                    if (!loadedAround(level, x, z)) continue;
                    ores.put(key, OreSim.diamonds(level, wg, seed, x, z));
                    if (++done >= ORES_PER_TICK) return;
                }
    }

    /**
     * True only when the whole 3 by 3 block of chunks around the given one is loaded.
     */
    private static boolean loadedAround(ClientLevel level, int cx, int cz) {
        for (int x = cx - 1; x <= cx + 1; x++)
            for (int z = cz - 1; z <= cz + 1; z++)
                if (!level.m_7726_().m_5563_(x, z)) return false;
        return true;
    }

    // === Drawing ===

    @Override
    public void drawOverlay(Overlay.Canvas c) {
        Minecraft mc = Mc.mc();
        ClientLevel level = mc.f_91073_;
        LocalPlayer p = mc.f_91074_;
        // Caches may still belong to the previous world until onTick adopts the new connection.
        if (level == null || p == null || mc.m_91403_() != connection) return;
        Vec3 me = c.lerpPos(p);
        boolean overworld = level.m_46472_() == Level.f_46428_;
        Long low = low48();

        // Slime chunks need only the low 48 bits, so a partial crack is enough.
        if (slime.on() && low != null && overworld)
            drawSlime(c, p, me, low);

        // Structures and diamonds belong to the seed on screen: a stale
        // one drawn over a new seed would point at nothing.
        Long seed = seed();
        if (seed == null || !seed.equals(lastSeed)) return;

        // Markers computed in one dimension are never drawn in another.
        if (structures.on() && level.m_46472_() == markersDim)
            drawStructures(c, me);

        if (diamonds.on() && overworld) drawDiamonds(c, level, p);
    }

    private void drawSlime(Overlay.Canvas c, LocalPlayer p, Vec3 me, long low) {
        // Radius is capped at 4, so at most 9 by 9 chunks are tested each frame.
        int r = Math.min(4, Mc.mc().f_91066_.m_193772_());
        int px = p.m_146902_().f_45578_, pz = p.m_146902_().f_45579_;
        // Outlines sit 0.05 above the player's interpolated height, so they follow the player
        // vertically.
        double y = me.f_82480_ + 0.05;
        for (int cx = px - r; cx <= px + r; cx++)
            for (int cz = pz - r; cz <= pz + r; cz++) {
                if (!SeedMath.slimeChunk(low, cx, cz)) continue;
                // Chunk corners in block coordinates: chunk -1 gives x0 = -16 and x1 = 0.
                double x0 = cx << 4, z0 = cz << 4, x1 = x0 + 16, z1 = z0 + 16;
                c.line(x0, y, z0, x1, y, z0, SLIME);
                c.line(x1, y, z0, x1, y, z1, SLIME);
                c.line(x1, y, z1, x0, y, z1, SLIME);
                c.line(x0, y, z1, x0, y, z0, SLIME);
            }
    }

    private void drawStructures(Overlay.Canvas c, Vec3 me) {
        int range = structureRange.intValue();
        for (Worldgen.Marker m : markers) {
            double x = m.x() + 0.5, z = m.z() + 0.5;
            // Horizontal distance from the block centre to the interpolated camera position.
            // Height is ignored.
            double dist = Math.sqrt((x - me.f_82479_) * (x - me.f_82479_) + (z - me.f_82481_) * (z - me.f_82481_));
            if (dist > range) continue;
            // A 40-block pillar, with the label 2 blocks above its top.
            c.line(x, m.y(), z, x, m.y() + 40, z, STRUCTURE);
            float[] s = c.project(x, m.y() + 42, z);
            // The label is drawn only when project returns screen coordinates.
            if (s != null) c.gfx().textCentered(m.label() + " " + (int) dist + "m", s[0], s[1], STRUCTURE);
        }
    }

    private void drawDiamonds(Overlay.Canvas c, ClientLevel level, LocalPlayer p) {
        // The cache can hold chunks up to r+2 away, or from a larger earlier range, so the range
        // is checked again here.
        int r = oreRange.intValue();
        int pcx = p.m_146902_().f_45578_, pcz = p.m_146902_().f_45579_;
        BlockPos.MutableBlockPos bp = new BlockPos.MutableBlockPos();
        for (var e : ores.long2ObjectEntrySet()) {
            long key = e.getLongKey();
            if (Math.abs(ChunkPos.m_45592_(key) - pcx) > r || Math.abs(ChunkPos.m_45602_(key) - pcz) > r) continue;
            // Each long is unpacked into one reused mutable position.
            for (long pos : e.getValue()) {
                bp.m_122178_(BlockPos.m_121983_(pos), BlockPos.m_122008_(pos), BlockPos.m_122015_(pos));
                // Only draw where the client still sees the ore.
                if (OreSim.stillThere(level.m_8055_(bp)))
                    c.box(new AABB(bp), DIAMOND);
            }
        }
    }

    private List<Extra.Row> rows() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        // Without markers for the current dimension the listing is empty.
        if (p == null || mc.f_91073_ == null || mc.f_91073_.m_46472_() != markersDim) return List.of();
        // Copied before sorting, because markers may be an immutable list shared with drawing.
        List<Worldgen.Marker> list = new ArrayList<>(markers);
        list.sort(Comparator.comparingDouble(m -> dist2(m, p)));
        List<Extra.Row> rows = new ArrayList<>();
        // At most the eight nearest markers, each with an action that pins it as a waypoint.
        for (Worldgen.Marker m : list.subList(0, Math.min(8, list.size()))) {
            int d = (int) Math.sqrt(dist2(m, p));
            rows.add(new Extra.Row("PIN", STRUCTURE, m.label(),
                    m.x() + ", " + m.z() + "  " + d + "m",
                    false, null, null, List.of(new Extra.Action("PIN", "Add waypoint", () -> {
                // The success message appears only when the waypoint call returns a non-null
                // value.
                if (ModuleRegistry.waypoints.set(m.label(), m.x(), m.y(), m.z()) != null)
                    Notifications.success("SeedCracker", "Waypoint added.");
            }))));
        }
        return rows;
    }

    /**
     * Squared horizontal distance from the player to the block centre. The square root is taken
     * only for display.
     */
    private static double dist2(Worldgen.Marker m, LocalPlayer p) {
        double dx = m.x() + 0.5 - p.m_20185_(), dz = m.z() + 0.5 - p.m_20189_();
        return dx * dx + dz * dz;
    }
}
