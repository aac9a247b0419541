// Stand-in for Minecraft/Forge (not the real game): a plain Level that lets Havoc run here.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A world held in plain collections: block states by packed position (absent = air), block
 * entities by packed position, the entities in a list, biomes by quart position (absent = the
 * default biome). Every query answers from them.
 */
public abstract class Level implements BlockGetter {
    /** OVERWORLD. */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "overworld"));
    /** NETHER. */
    public static final ResourceKey<Level> f_46429_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "the_nether"));
    /** END. */
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "the_end"));

    /** A level event (sound/particle effect) the level was asked to play. */
    public record LevelEvent(int type, BlockPos pos, int data) {}

    private final Map<Long, BlockState> blocks = new ConcurrentHashMap<>();
    private final Map<Long, Set<Long>> sections = new ConcurrentHashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new ConcurrentHashMap<>();
    private final Map<Long, Integer> lightSources = new ConcurrentHashMap<>();
    private final Map<Long, Holder<Biome>> biomes = new HashMap<>();
    protected final List<Entity> entities = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<LevelEvent> levelEvents = new ArrayList<>();

    protected ResourceKey<Level> dimension;
    protected DimensionType dimensionType;
    protected boolean clientSide;
    public Difficulty difficulty = Difficulty.NORMAL;
    public final LevelData.Plain levelData = new LevelData.Plain();
    protected final MappedRegistry<Biome> biomeRegistry = new MappedRegistry<>(Registries.f_256952_);
    protected final RegistryAccess.Mapped registryAccess = new RegistryAccess.Mapped().put(Registries.f_256952_, biomeRegistry);
    protected Holder<Biome> defaultBiome;
    protected BiomeManager biomeManager = new BiomeManager(0L);
    private final DamageSources damageSources = new DamageSources();

    protected Level(ResourceKey<Level> dimension, DimensionType type, boolean clientSide) {
        this.dimension = dimension;
        this.dimensionType = type;
        this.clientSide = clientSide;
        this.defaultBiome = biomeRegistry.register(new ResourceLocation("minecraft", "plains"), new Biome());
    }

    /** An overworld client level. */
    public Level() { this(f_46428_, DimensionType.OVERWORLD, true); }

    // --- blocks ---

    private static long sectionKey(int x, int y, int z) { return BlockPos.m_121882_(x >> 4, y >> 4, z >> 4); }

    @Override public BlockState m_8055_(BlockPos a0) {
        BlockState s = blocks.get(a0.m_121878_());
        // Any position with no stored state reads as plain air here, including positions outside
        // the build height, where Minecraft answers void air instead.
        return s != null ? s : Blocks.f_50016_.m_49966_();
    }

    /** setBlock(pos, state, flags): stores the state (air removes it) and keeps block entities in step. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags argument is never read in this stub, so no neighbour or shape updates and no
        // client notifications follow; in Minecraft flag 1 updates neighbours and flag 2 sends the
        // change to clients.
        if (m_151570_(pos)) return false;
        long key = pos.m_121878_();
        BlockState old = m_8055_(pos);
        long sk = sectionKey(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        if (state.m_60795_() && state.m_60713_(Blocks.f_50016_)) {
            blocks.remove(key);
            Set<Long> s = sections.get(sk);
            if (s != null) {
                s.remove(key);
                if (s.isEmpty()) sections.remove(sk);
            }
        } else {
            blocks.put(key, state);
            sections.computeIfAbsent(sk, k -> ConcurrentHashMap.newKeySet()).add(key);
        }
        int light = state.getLightEmission();
        if (light > 0) lightSources.put(key, light);
        else lightSources.remove(key);
        if (old.m_60734_() != state.m_60734_()) {
            BlockEntity be = blockEntities.remove(key);
            if (be != null) be.setRemoved();
        }
        if (state.m_60734_() instanceof EntityBlock eb) {
            BlockEntity be = blockEntities.get(key);
            if (be == null) {
                be = eb.newBlockEntity(pos.m_7949_(), state);
                if (be != null) {
                    be.setLevel(this);
                    blockEntities.put(key, be);
                }
            } else {
                be.setBlockState(state);
            }
        }
        return !old.equals(state);
    }

    /** setBlockAndUpdate(pos, state). */
    public boolean setBlock(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** removeBlock: sets air. */
    public boolean removeBlock(BlockPos pos) { return setBlock(pos, Blocks.f_50016_.m_49966_()); }

    /** The packed positions of the non-air blocks in the 16x16x16 section holding the block coordinates. */
    public Set<Long> blocksInSection(int sectionX, int sectionY, int sectionZ) {
        Set<Long> s = sections.get(BlockPos.m_121882_(sectionX, sectionY, sectionZ));
        return s == null ? Set.of() : Collections.unmodifiableSet(s);
    }

    /** The packed positions of every non-air block. */
    public Set<Long> blocks() { return Collections.unmodifiableSet(blocks.keySet()); }

    @Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos.m_121878_()); }

    /** Every block entity (packed position to block entity). */
    public Map<Long, BlockEntity> blockEntities() { return Collections.unmodifiableMap(blockEntities); }

    /** isEmptyBlock(pos). */
    public boolean m_46859_(BlockPos a0) { return m_8055_(a0).m_60795_(); }

    /** containsAnyLiquid(box). */
    public boolean m_46855_(AABB a0) {
        int x0 = (int) Math.floor(a0.f_82288_), x1 = (int) Math.ceil(a0.f_82291_);
        int y0 = (int) Math.floor(a0.f_82289_), y1 = (int) Math.ceil(a0.f_82292_);
        int z0 = (int) Math.floor(a0.f_82290_), z1 = (int) Math.ceil(a0.f_82293_);
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int x = x0; x < x1; x++)
            for (int y = y0; y < y1; y++)
                for (int z = z0; z < z1; z++)
                    if (!m_8055_(p.m_122178_(x, y, z)).m_60819_().m_76178_()) return true;
        return false;
    }

    /** noCollision(entity, box): no block collision box overlaps the box. */
    public boolean m_45756_(Entity a0, AABB a1) {
        // Only block shapes are tested in this stub; Minecraft's check also counts the boxes of
        // entities that can be collided with and the world border.
        int x0 = (int) Math.floor(a1.f_82288_) - 1, x1 = (int) Math.floor(a1.f_82291_) + 1;
        int y0 = (int) Math.floor(a1.f_82289_) - 1, y1 = (int) Math.floor(a1.f_82292_) + 1;
        int z0 = (int) Math.floor(a1.f_82290_) - 1, z1 = (int) Math.floor(a1.f_82293_) + 1;
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++) {
                    p.m_122178_(x, y, z);
                    BlockState s = m_8055_(p);
                    if (s.m_60795_()) continue;
                    VoxelShape shape = s.m_60812_(this, p);
                    for (AABB b : shape.toAabbs()) if (b.m_82338_(p).m_82381_(a1)) return false;
                }
        return true;
    }

    /** getBrightness(layer, pos): sky 15 under open sky (0 under an occluding block or without sky light); block light from the nearest sources, less one per block of distance. */
    public int m_45517_(LightLayer a0, BlockPos a1) {
        if (a0 == LightLayer.SKY) {
            if (!dimensionType.f_223549_()) return 0;
            BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
            for (int y = a1.m_123342_() + 1; y < m_151558_(); y++) {
                BlockState s = m_8055_(p.m_122178_(a1.m_123341_(), y, a1.m_123343_()));
                // Sky light is all or nothing here: one occluding block anywhere above gives 0,
                // whereas Minecraft spreads sky light sideways and dims it through blocks such as
                // leaves and water.
                if (s.canOcclude() && !s.m_60795_()) return 0;
            }
            return 15;
        }
        int best = 0;
        // Block light here is the source level minus the Manhattan distance, with walls in between
        // ignored: a level-14 source three blocks away gives 11 even through solid stone, while
        // Minecraft's light engine spreads light only through non-opaque blocks.
        for (Map.Entry<Long, Integer> e : lightSources.entrySet()) {
            long k = e.getKey();
            int d = Math.abs(BlockPos.m_121983_(k) - a1.m_123341_()) + Math.abs(BlockPos.m_122008_(k) - a1.m_123342_())
                    + Math.abs(BlockPos.m_122015_(k) - a1.m_123343_());
            best = Math.max(best, e.getValue() - d);
        }
        return best;
    }

    /** getHeight(type, x, z): one above the column's highest block the heightmap counts (min height when none). */
    public int m_6924_(Heightmap.Types a0, int a1, int a2) {
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            if (a0.isOpaque(m_8055_(p.m_122178_(a1, y, a2)))) return y + 1;
        }
        return m_141937_();
    }

    // --- biomes ---

    /** getNoiseBiome(quartX, quartY, quartZ): the biome set there, else the level's default. */
    public Holder<Biome> m_203495_(int a0, int a1, int a2) {
        Holder<Biome> h = biomes.get(BlockPos.m_121882_(a0, a1, a2));
        return h != null ? h : defaultBiome;
    }

    /** The biome registry of this level (plains is registered). */
    public MappedRegistry<Biome> biomeRegistry() { return biomeRegistry; }

    /** getBiomeManager(). */
    public BiomeManager m_7062_() { return biomeManager; }

    /** Replaces the biome manager (e.g. with the hashed seed a server sent). */
    public void setBiomeManager(BiomeManager manager) { this.biomeManager = manager; }

    /** registryAccess(). */
    public RegistryAccess m_9598_() { return registryAccess; }

    // --- entities ---

    /** Adds an entity to the level. */
    public void addFreshEntity(Entity e) {
        if (!entities.contains(e)) entities.add(e);
        e.setLevel(this);
    }

    /** Removes an entity from the level. */
    public void removeEntity(Entity e) { entities.remove(e); }

    /** Every entity of the level. */
    public List<Entity> entities() { return Collections.unmodifiableList(entities); }

    /** getEntities(except, box, filter): entities whose box meets the box, other than `except`, that pass the filter. */
    public List<Entity> m_6249_(Entity a0, AABB a1, Predicate<? super Entity> a2) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e == a0 || e.m_213877_()) continue;
            AABB box = e.m_20191_();
            if (box != null && box.m_82381_(a1) && (a2 == null || a2.test(e))) out.add(e);
        }
        return out;
    }

    /** getEntities(except, box). */
    public List<Entity> m_45933_(Entity a0, AABB a1) { return m_6249_(a0, a1, e -> true); }

    // --- the rest ---

    /** dimension(). */
    public ResourceKey<Level> m_46472_() { return dimension; }

    /** dimensionType(). */
    public DimensionType m_6042_() { return dimensionType; }

    /** getDifficulty(). */
    public Difficulty m_46791_() { return difficulty; }

    /** levelEvent(type, pos, data): kept in levelEvents(). */
    public void m_46796_(int a0, BlockPos a1, int a2) { levelEvents.add(new LevelEvent(a0, a1.m_7949_(), a2)); }

    /** The level events played so far. */
    public List<LevelEvent> levelEvents() { return Collections.unmodifiableList(levelEvents); }

    /** damageSources(). */
    public DamageSources m_269111_() { return damageSources; }

    /** getLevelData(). */
    public LevelData m_6106_() { return levelData; }

    /** isClientSide(). */
    public boolean m_5776_() { return clientSide; }

    /** getGameTime(). */
    public long getGameTime() { return levelData.gameTime; }

    /** getDayTime(). */
    public long getDayTime() { return levelData.dayTime; }

    @Override public int getHeight() { return dimensionType.height(); }
    @Override public int m_141937_() { return dimensionType.minY(); }
}
