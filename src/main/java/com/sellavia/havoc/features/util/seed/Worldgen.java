/*
 * Rebuilds vanilla world generation from the built-in registries so that a world seed can be
 * tested and explored without a loaded level. One lazily built instance holds the noise
 * parameters, the overworld and nether generator settings and biome sources, the structure sets to
 * scan, the stronghold placement and the diamond ore feature handles, all resolved in the
 * constructor. fromBiomes completes a 48-bit structure seed to a full seed by trying each upper
 * 16-bit value against observed biomes, using climate-only settings to keep each try cheap.
 * structures takes a full seed, walks each structure set's placement grid around a chunk, checks
 * placement and biome, and returns block-coordinate markers, with overworld strongholds appended
 * last.
 */
package com.sellavia.havoc.features.util.seed;

import com.mojang.datafixers.util.Pair;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.QuartPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.data.worldgen.placement.OrePlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.FeatureSorter;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterLists;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.BuiltinStructureSets;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.ConcentricRingsStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

import org.slf4j.Logger;

/**
 * The constructor is private, so callers reach the single instance only through get or ready.
 */
public final class Worldgen {
    private static final Logger LOG = LogUtils.getLogger();

    /**
     * Sentinel Y meaning the structure's height is read from its surface heightmap
     * instead of being fixed.
     */
    private static final int SURFACE = Integer.MIN_VALUE;

    /**
     * Written only inside the synchronized get; volatile so that ready and failed can read it from
     * other threads without taking the lock.
     */
    private static volatile Worldgen instance;
    /**
     * Sticky: once set, get never retries construction and keeps returning null.
     */
    private static volatile boolean failed;

    private final HolderGetter<NormalNoise.NoiseParameters> noises;
    private final Holder<NoiseGeneratorSettings> overworldSettings;
    private final Holder<NoiseGeneratorSettings> netherSettings;
    /**
     * Derived from the overworld settings by climateOnly; used only by fromBiomes, where a
     * RandomState is built for each of up to 65536 candidate seeds.
     */
    private final NoiseGeneratorSettings climateOnly;

    private final MultiNoiseBiomeSource overworldBiomes;
    private final MultiNoiseBiomeSource netherBiomes;

    /**
     * Scanned in list order by structures, so markers of one set come before those of the next.
     */
    private final List<SetInfo> overworldSets;
    private final List<SetInfo> netherSets;

    /**
     * Cast in the constructor; if the stronghold set's placement were of another type, the cast
     * would throw and get would mark the generator as failed.
     */
    private final ConcentricRingsStructurePlacement strongholds;

    /** Lazily builds the singleton; returns null if vanilla data could not be constructed. */
    public static synchronized Worldgen get() {
        if (instance == null && !failed) {
            try {
                instance = new Worldgen();
            } catch (Throwable t) {
                failed = true;
                LOG.error("[Havoc] SeedCracker could not build the world generator", t);
            }
        }
        return instance;
    }

    /** Non-blocking: non-null only once the singleton has been built. */
    public static Worldgen ready() {
        // May return null while another thread is still inside get, or after a failure; callers
        // must check.
        return instance;
    }

    public static boolean failed() {
        return failed;
    }

    /** A located structure, ready to draw as a map marker, in block coordinates. */
    public record Marker(String label, int x, int y, int z) {
    }

    /** A biome query at quart coordinates (1:4 world scale). */
    public record BiomeSample(int qx, int qy, int qz, ResourceKey<Biome> key) {
    }

    /**
     * fixedY is either a constant Y or SURFACE. A modulo above zero caps the scan radius at modulo
     * >> 4 chunks. A null label makes label() choose the name from the structure key.
     */
    private record SetInfo(String label, Holder<StructureSet> set, Heightmap.Types heightmap, int fixedY, int modulo) {
    }

    private Worldgen() {
        HolderLookup.Provider registries = VanillaRegistries.m_255371_();
        noises = registries.m_255025_(Registries.f_256865_);

        HolderLookup.RegistryLookup<NoiseGeneratorSettings> settings = registries.m_255025_(Registries.f_256932_);
        overworldSettings = settings.m_255043_(NoiseGeneratorSettings.f_64432_);
        netherSettings = settings.m_255043_(NoiseGeneratorSettings.f_64434_);

        HolderLookup.RegistryLookup<MultiNoiseBiomeSourceParameterList> presets =
                registries.m_255025_(Registries.f_273919_);
        overworldBiomes = MultiNoiseBiomeSource.m_274591_(
                presets.m_255043_(MultiNoiseBiomeSourceParameterLists.f_273878_));
        netherBiomes = MultiNoiseBiomeSource.m_274591_(
                presets.m_255043_(MultiNoiseBiomeSourceParameterLists.f_273830_));

        climateOnly = climateOnly(overworldSettings.m_203334_());

        // Builds per-step feature data over all overworld biomes; the list is indexed by
        // decoration step ordinal, so oreStep selects the underground ores step. Field
        // initializers such as oreStep and the arrays run before this constructor body, so they
        // are ready here even though they are declared at the end.
        List<FeatureSorter.StepFeatureData> orePasses = FeatureSorter.m_220603_(
                List.copyOf(overworldBiomes.m_207840_()),
                holder -> holder.m_203334_().m_47536_().m_47818_(),
                true);
        FeatureSorter.StepFeatureData underground = orePasses.get(oreStep);

        // Resolve the three diamond placed features once: their index within the
        // ore step and their ore configuration.
        HolderLookup.RegistryLookup<PlacedFeature> placed = registries.m_255025_(Registries.f_256988_);
        List<ResourceKey<PlacedFeature>> keys = List.of(
                OrePlacements.f_195303_,
                OrePlacements.f_195304_,
                OrePlacements.f_195305_);
        for (int i = 0; i < 3; i++) {
            PlacedFeature feature = placed.m_255043_(keys.get(i)).m_203334_();
            // A negative index means the feature is not in the ore step; the throw below turns
            // that into a construction failure.
            diamondIndex[i] = underground.f_220625_().applyAsInt(feature);
            if (diamondIndex[i] < 0) {
                throw new IllegalStateException("Diamond feature not found: " + keys.get(i).m_135782_());
            }
            diamondConfig[i] = (OreConfiguration) feature.f_191775_().m_203334_()
                    .f_65378_();
        }
        // Sorts slot numbers by feature index. For indices {12, 5, 9} the result is diamondOrder =
        // {1, 2, 0}.
        Integer[] order = {0, 1, 2};
        Arrays.sort(order, (a, b) -> Integer.compare(diamondIndex[a], diamondIndex[b]));
        diamondOrder = Arrays.stream(order).mapToInt(Integer::intValue).toArray();

        HolderLookup.RegistryLookup<StructureSet> structures = registries.m_255025_(Registries.f_256998_);
        Heightmap.Types land = Heightmap.Types.WORLD_SURFACE_WG;
        Heightmap.Types water = Heightmap.Types.OCEAN_FLOOR_WG;
        overworldSets = List.of(
                new SetInfo("Village", structures.m_255043_(BuiltinStructureSets.f_209820_), land, SURFACE, 0),
                new SetInfo("Desert temple", structures.m_255043_(BuiltinStructureSets.f_209821_), land, SURFACE, 0),
                new SetInfo("Jungle temple", structures.m_255043_(BuiltinStructureSets.f_209823_), land, SURFACE, 0),
                new SetInfo("Witch hut", structures.m_255043_(BuiltinStructureSets.f_209824_), land, SURFACE, 0),
                new SetInfo("Igloo", structures.m_255043_(BuiltinStructureSets.f_209822_), land, SURFACE, 0),
                new SetInfo("Outpost", structures.m_255043_(BuiltinStructureSets.f_209825_), land, SURFACE, 0),
                new SetInfo("Ancient city", structures.m_255043_(BuiltinStructureSets.f_226491_), land, -27, 0),
                new SetInfo("Monument", structures.m_255043_(BuiltinStructureSets.f_209826_), water, SURFACE, 0),
                new SetInfo("Mansion", structures.m_255043_(BuiltinStructureSets.f_209827_), land, SURFACE, 0),
                new SetInfo("Shipwreck", structures.m_255043_(BuiltinStructureSets.f_209831_), water, SURFACE, 0),
                new SetInfo("Ruined portal", structures.m_255043_(BuiltinStructureSets.f_209830_), land, SURFACE, 0),
                new SetInfo("Trail ruins", structures.m_255043_(BuiltinStructureSets.f_276475_), land, SURFACE, 0),
                new SetInfo("Treasure", structures.m_255043_(BuiltinStructureSets.f_209828_), water, SURFACE, 1000));
        // Both nether entries use a fixed Y of 64. The first has a null label, so label() names
        // each hit Bastion or Fortress from the chosen structure's key.
        netherSets = List.of(
                new SetInfo(null, structures.m_255043_(BuiltinStructureSets.f_209833_), land, 64, 0),
                new SetInfo("Ruined portal", structures.m_255043_(BuiltinStructureSets.f_209830_), land, 64, 0));

        strongholds = (ConcentricRingsStructurePlacement)
                structures.m_255043_(BuiltinStructureSets.f_209836_).m_203334_().f_210004_();
    }

    /** Copy of the settings whose router keeps only the climate noises; every other density function is zero. */
    private static NoiseGeneratorSettings climateOnly(NoiseGeneratorSettings src) {
        NoiseRouter r = src.f_209353_();
        DensityFunction zero = DensityFunctions.m_208263_();
        // Keeps the six router functions in argument positions 4 to 9 from the source and zeroes
        // the other nine, so only those inputs cost anything when a RandomState is built from
        // these settings.
        NoiseRouter router = new NoiseRouter(
                zero, zero, zero, zero,
                r.f_209384_(), r.f_224392_(), r.f_209386_(), r.f_209387_(),
                r.f_209388_(), r.f_209389_(),
                zero, zero, zero, zero, zero);
        // Every field except the router is copied from src unchanged.
        return new NoiseGeneratorSettings(
                src.f_64439_(), src.f_64440_(), src.f_64441_(), router,
                src.f_188871_(), src.f_224370_(),
                src.f_64444_(), src.f_64445_(), src.m_158567_(),
                src.m_209369_(), src.f_209354_());
    }

    /**
     * Returns the first full seed with the given lower 48 bits whose overworld
     * biome at every sample matches, or null if none of the 2^16 candidates
     * matches or `stop` fires. Polls `stop` only every 64 candidates.
     */
    public Long fromBiomes(long structureSeed, List<BiomeSample> samples, BooleanSupplier stop) {
        // Bits 48..63 are the only unknown.
        for (long bits = 0; bits < 0x10000; bits++) {
            // Polled when the low six bits are zero (bits 0, 64, 128 ...), which limits the cost
            // of the stop check.
            if ((bits & 63) == 0 && stop.getAsBoolean()) {
                return null;
            }
            // The candidate fills bits 48 to 63. For bits = 1 the seed is (1L << 48) |
            // structureSeed. structureSeed is assumed to have no bits set above 47; otherwise the
            // OR would merge with the candidate bits.
            long seed = (bits << 48) | structureSeed;
            // A new climate sampler is built for each candidate, because the noises depend on the
            // full seed.
            Climate.Sampler sampler = RandomState.m_255302_(climateOnly, noises, seed).m_224579_();

            boolean all = true;
            // Stops at the first sample that does not match. An empty samples list therefore
            // accepts bits = 0, returning structureSeed itself.
            for (BiomeSample sample : samples) {
                if (!overworldBiomes.m_203407_(sample.qx(), sample.qy(), sample.qz(), sampler)
                        .m_203565_(sample.key())) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return seed;
            }
        }
        return null;
    }

    /**
     * Structures within `range` blocks of chunk (cx,cz) for the given seed and
     * dimension, plus strongholds in the overworld. Returns null when `stop` fires.
     */
    public List<Marker> structures(long seed, boolean nether, int cx, int cz, int range,
                                   Map<TagKey<Biome>, Set<ResourceKey<Biome>>> biomeTags, BooleanSupplier stop) {
        // The same seed drives the RandomState, the generator, the structure state and the
        // placement draws below, so all of them agree with one world.
        Holder<NoiseGeneratorSettings> settings = nether ? netherSettings : overworldSettings;
        MultiNoiseBiomeSource biomes = nether ? netherBiomes : overworldBiomes;
        RandomState randomState = RandomState.m_255302_(settings.m_203334_(), noises, seed);
        NoiseBasedChunkGenerator generator = new NoiseBasedChunkGenerator(biomes, settings);
        ChunkGeneratorStructureState structureState =
                ChunkGeneratorStructureState.m_255343_(randomState, seed, biomes, Stream.empty());
        // The two arguments set the vertical range per dimension that the surface height lookup
        // below works within.
        LevelHeightAccessor height = nether
                ? LevelHeightAccessor.m_186487_(0, 256)
                : LevelHeightAccessor.m_186487_(-64, 384);

        List<Marker> out = new ArrayList<>();
        // Converts blocks to chunks by an arithmetic shift, e.g. range 1000 gives 62 chunks.
        // Markers are kept only when their start chunk is within this many chunks on each axis,
        // which makes the search area a square.
        int radius = range >> 4; // chunks

        for (SetInfo info : nether ? netherSets : overworldSets) {
            // Checked once per structure set. Returning null drops any markers already collected.
            if (stop.getAsBoolean()) {
                return null;
            }
            StructureSet set = info.set().m_203334_();
            // Only random-spread placements are scanned this way. Other placement types are
            // skipped, and strongholds get their own pass.
            if (!(set.f_210004_() instanceof RandomSpreadStructurePlacement placement)) {
                continue;
            }
            int r = info.modulo() > 0 ? Math.min(radius, info.modulo() >> 4) : radius;
            int spacing = placement.m_205003_();
            // Region indices use floorDiv so negative coordinates round down. With cx = 100, r =
            // 62 and spacing 34, x runs from floorDiv(38, 34) = 1 to floorDiv(162, 34) = 4. Each
            // region yields one candidate start chunk from the seed and the region origin x *
            // spacing.
            for (int x = Math.floorDiv(cx - r, spacing); x <= Math.floorDiv(cx + r, spacing); x++) {
                for (int z = Math.floorDiv(cz - r, spacing); z <= Math.floorDiv(cz + r, spacing); z++) {
                    ChunkPos start = placement.m_227008_(seed, x * spacing, z * spacing);
                    // A region can overlap the square while its candidate chunk lies outside it,
                    // so each candidate is checked again in chunk units.
                    if (Math.abs(start.f_45578_ - cx) > r || Math.abs(start.f_45579_ - cz) > r) {
                        continue;
                    }
                    // Rejects candidates that the structure state says do not generate at that
                    // chunk. The check runs before the more costly height lookup.
                    if (!placement.m_255071_(structureState, start.f_45578_, start.f_45579_)) {
                        continue;
                    }
                    int x8 = start.m_151390_();
                    int z8 = start.m_151393_();
                    // For a SURFACE entry, Y is one above the heightmap height at x8, z8, computed
                    // by the generator with this seed's RandomState.
                    int y = info.fixedY() != SURFACE
                            ? info.fixedY()
                            : generator.m_223235_(x8, z8, info.heightmap(), height, randomState) + 1;
                    // The biome is sampled at quart resolution at the position x8, y, z8 and then
                    // passed to pick for the biome checks.
                    Holder<Biome> biome = biomes.m_203407_(
                            QuartPos.m_175400_(x8), QuartPos.m_175400_(y), QuartPos.m_175400_(z8), randomState.m_224579_());
                    String label = pick(set, info, seed, start, biome, biomeTags);
                    if (label == null) {
                        continue;
                    }
                    BlockPos at = placement.m_227039_(start);
                    // When the placement position equals the start chunk's corner coordinates, the
                    // marker uses x8 and z8; otherwise it uses the placement position as given.
                    boolean aligned = at.m_123341_() == start.m_45604_() && at.m_123343_() == start.m_45605_();
                    out.add(new Marker(label,
                            aligned ? x8 : at.m_123341_(), y, aligned ? z8 : at.m_123343_()));
                }
            }
        }

        if (!nether) {
            // Runs only for the overworld, after all sets, and appends directly to out. It takes
            // no stop check, so it always runs to the end once reached.
            strongholds(seed, randomState, cx, cz, radius, biomeTags, out);
        }
        return out;
    }

    /**
     * Which structure of the set forms at the chunk: a weighted draw seeded from
     * the chunk, dropping entries whose biome does not fit. Returns null when none fits.
     */
    private static String pick(StructureSet set, SetInfo info, long seed, ChunkPos start,
                               Holder<Biome> biome, Map<TagKey<Biome>, Set<ResourceKey<Biome>>> biomeTags) {
        // Copied because entries are removed below, and the set's own list must not change.
        List<StructureSet.StructureSelectionEntry> weighted = new ArrayList<>(set.f_210003_());
        // A single-entry set uses no random draw: the result depends only on whether that entry
        // fits the biome.
        if (weighted.size() == 1) {
            return fits(weighted.get(0).f_210026_().m_203334_(), biome, biomeTags)
                    ? label(info, weighted.get(0)) : null;
        }
        WorldgenRandom rng = new WorldgenRandom(new LegacyRandomSource(0L));
        // The random source is seeded from the world seed and the chunk coordinates, so the same
        // chunk always gives the same draw.
        rng.m_190068_(seed, start.f_45578_, start.f_45579_);
        int weight = 0;
        for (StructureSet.StructureSelectionEntry entry : weighted) {
            weight += entry.f_210027_();
        }
        while (!weighted.isEmpty()) {
            // Each round draws in [0, weight) and walks the cumulative weights. With weights 3 and
            // 1, a target of 2 gives 2 - 3 < 0 and selects index 0, while a target of 3 reaches 0
            // after the first entry and selects index 1. A misfit is removed and its weight
            // subtracted before the next draw, so with one entry of weight 1 left the next target
            // is 0 and selects it.
            int target = rng.m_188503_(weight);
            int index = 0;
            for (StructureSet.StructureSelectionEntry entry : weighted) {
                target -= entry.f_210027_();
                if (target < 0) {
                    break;
                }
                index++;
            }
            StructureSet.StructureSelectionEntry entry = weighted.get(index);
            if (fits(entry.f_210026_().m_203334_(), biome, biomeTags)) {
                return label(info, entry);
            }
            weighted.remove(index);
            weight -= entry.f_210027_();
        }
        return null;
    }

    /**
     * Sets with a fixed label return it. Otherwise the structure key's path decides: any path
     * containing "bastion" gives Bastion, and anything else, including a missing key (""), gives
     * Fortress.
     */
    private static String label(SetInfo info, StructureSet.StructureSelectionEntry entry) {
        if (info.label() != null) {
            return info.label();
        }
        String id = entry.f_210026_().m_203543_()
                .map(key -> key.m_135782_().m_135815_()).orElse("");
        return id.contains("bastion") ? "Bastion" : "Fortress";
    }

    /** Whether the structure may generate in the biome; a tag with no known members counts as a match. */
    private static boolean fits(Structure structure,
                                Holder<Biome> biome,
                                Map<TagKey<Biome>, Set<ResourceKey<Biome>>> biomeTags) {
        HolderSet<Biome> allowed = structure.m_226559_();
        Optional<TagKey<Biome>> tag = allowed.m_245234_();
        // With no tag, membership is tested directly on the holder set.
        if (tag.isEmpty()) { // a direct list of biomes
            return allowed.m_203333_(biome);
        }
        // A tag absent from biomeTags is treated as allowing every biome. A biome holder without a
        // key never matches a known tag.
        Set<ResourceKey<Biome>> members = biomeTags.get(tag.get());
        return members == null || biome.m_203543_().map(members::contains).orElse(false);
    }

    /** Vanilla stronghold rings, restricted to the marker radius; positions move to a preferred biome when one is found. */
    private void strongholds(long seed, RandomState randomState, int cx, int cz, int radius,
                             Map<TagKey<Biome>, Set<ResourceKey<Biome>>> biomeTags, List<Marker> out) {
        ConcentricRingsStructurePlacement p = strongholds;
        // Null when the preferred-biome set has no tag or the tag is absent from biomeTags. In
        // both cases the biome search is skipped and ring positions are used as they are.
        Set<ResourceKey<Biome>> tag = p.m_226998_().m_245234_()
                .map(biomeTags::get).orElse(null);
        int d = p.m_204965_();
        int count = p.m_204967_();
        int spread = p.m_204966_();

        RandomSource rng = RandomSource.m_216327_();
        rng.m_188584_(seed);
        // The whole sequence below must draw from rng in this exact order, so that every position
        // matches the one the seed produces.
        double angle = rng.m_188500_() * Math.PI * 2.0;
        int ring = 0;
        int pos = 0;
        int maxRing = radius + 8; // the biome search can move a stronghold by up to 112 blocks

        for (int i = 0; i < count; i++) {
            // Distance from the origin, in chunks, grows with the ring: 4d plus a jitter of up to
            // ±1.25d in ring 0, then 10d, 16d and so on in later rings.
            double dist = (4 * d + d * ring * 6) + (rng.m_188500_() - 0.5) * d * 2.5;
            int x0 = (int) Math.round(Math.cos(angle) * dist);
            int z0 = (int) Math.round(Math.sin(angle) * dist);
            // Forked on every iteration, even for strongholds outside the area, so that later
            // draws from rng stay in step.
            RandomSource search = rng.m_213769_();
            // Strongholds whose unmoved position is outside the widened square are skipped without
            // running the costly biome search.
            if (Math.abs(x0 - cx) <= maxRing && Math.abs(z0 - cz) <= maxRing) {
                // The search starts at block offset 8 within chunk (x0, z0). When it finds a
                // matching biome, that block position is turned back into the chunk (rx, rz).
                Pair<BlockPos, Holder<Biome>> biomePos = tag == null ? null
                        : overworldBiomes.m_220570_(SectionPos.m_175554_(x0, 8), 0, SectionPos.m_175554_(z0, 8), 112,
                        holder -> holder.m_203543_().map(tag::contains).orElse(false),
                        search, randomState.m_224579_());
                int rx = biomePos != null ? SectionPos.m_123171_(biomePos.getFirst().m_123341_()) : x0;
                int rz = biomePos != null ? SectionPos.m_123171_(biomePos.getFirst().m_123343_()) : z0;
                // The final check uses the plain radius, so a stronghold moved out of the square
                // is dropped and one moved into it is kept.
                if (Math.abs(rx - cx) <= radius && Math.abs(rz - cz) <= radius) {
                    // The marker sits at block offset 8 of the chunk at a fixed Y of 30.
                    out.add(new Marker("Stronghold", SectionPos.m_175554_(rx, 8), 30, SectionPos.m_175554_(rz, 8)));
                }
            }
            angle += Math.PI * 2.0 / spread;
            // After the last position of a ring, the ring count grows and spread grows by 2 *
            // spread / (ring + 1). For example 3 becomes 3 + 6 / 2 = 6, then 6 + 12 / 3 = 10.
            // Spread is then capped at count - i so the last ring is not larger than the
            // strongholds left, and the angle gets a new random offset.
            if (++pos == spread) {
                pos = 0;
                ring++;
                spread += 2 * spread / (ring + 1);
                spread = Math.min(spread, count - i);
                angle += rng.m_188500_() * Math.PI * 2.0;
            }
        }
    }

    // Cached handles into the diamond features (looked up from the registries
    // rather than hardcoded).
    final int oreStep = GenerationStep.Decoration.UNDERGROUND_ORES.ordinal();
    /**
     * Filled in the constructor from the ore step's feature index lookup; every entry is
     * non-negative once construction succeeds.
     */
    final int[] diamondIndex = new int[3];   // feature index within the ore step
    // placement application order: the three entries sorted by ascending feature index
    final int[] diamondOrder;
    /**
     * diamondConfig[i] is the ore configuration of the placed feature whose index is in
     * diamondIndex[i].
     */
    final OreConfiguration[] diamondConfig = new OreConfiguration[3]; // parallel to diamondIndex
}
