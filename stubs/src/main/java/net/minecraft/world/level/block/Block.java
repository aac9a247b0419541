// Stand-in for Minecraft/Forge (not the real game): a plain Block that lets Havoc run here.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A block type: plain data (hardness, tool need, shape, collision, light, ...) from its Properties,
 * the state properties it has with their defaults, and its id in BuiltInRegistries.BLOCK.
 */
public class Block implements ItemLike {
    private static final List<BlockState> STATE_BY_ID = new ArrayList<>();
    private static final Map<BlockState, Integer> ID_BY_STATE = new HashMap<>();

    protected final Properties properties;
    private final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();
    private BlockState defaultState;

    public Block(Properties properties) { this.properties = properties; }

    /** A plain solid block (stone-like). */
    public Block() { this(Properties.of()); }

    /** Declares a state property and its default value (subclass constructors call this). */
    protected final <T extends Comparable<T>> void registerDefault(Property<T> property, T value) {
        if (defaultState != null) throw new IllegalStateException("Default state already built for " + this);
        defaults.put(property, value);
    }

    /** getId(state): a stable raw id per distinct state, given out in the order states are asked for. */
    public static synchronized int m_49956_(BlockState a0) {
        if (a0 == null) return 0;
        Integer id = ID_BY_STATE.get(a0);
        // Ids here depend on which states were asked for first, so they change with call order and
        // do not match Minecraft's, which registration fixes at startup.
        if (id == null) {
            id = STATE_BY_ID.size();
            STATE_BY_ID.add(a0);
            ID_BY_STATE.put(a0, id);
        }
        return id;
    }

    /** stateById(id): the state given that id, or air's default state. */
    public static synchronized BlockState stateById(int id) {
        return id >= 0 && id < STATE_BY_ID.size() ? STATE_BY_ID.get(id) : Blocks.f_50016_.m_49966_();
    }

    /** This block's id (the registry's default id when unregistered). */
    public ResourceLocation id() { return BuiltInRegistries.f_256975_.m_7981_(this); }

    /** getDescriptionId(): "block.namespace.path". */
    public String getDescriptionId() {
        ResourceLocation id = id();
        return "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    /** getName(): the translatable name. */
    public MutableComponent m_49954_() { return Component.m_237115_(getDescriptionId()); }

    /** defaultBlockState(). */
    public BlockState m_49966_() {
        if (defaultState == null) defaultState = new BlockState(this, defaults);
        return defaultState;
    }

    /** asItem(): the item with the same id, or air's item. */
    public Item m_5456_() {
        // The item is found by matching id here; Minecraft maps each block to the block item
        // registered for it, which need not share the block's id, as with redstone wire and
        // redstone.
        return BuiltInRegistries.f_257033_.m_6612_(id())
                .orElseGet(() -> BuiltInRegistries.f_257033_.m_6612_(BuiltInRegistries.f_257033_.getDefaultKey()).orElse(null));
    }

    /** The plain data of this block. */
    public Properties properties() { return properties; }

    /** The state's fluid (liquid blocks and waterlogged states have one). */
    public FluidState fluidState(BlockState state) {
        Property<?> wl = net.minecraft.world.level.block.state.properties.BlockStateProperties.WATERLOGGED;
        if (state.m_61138_(wl) && Boolean.TRUE.equals(state.getValues().get(wl))) return Fluids.WATER.m_76145_();
        return Fluids.EMPTY.m_76145_();
    }

    /** The outline shape of the state. */
    public VoxelShape shape(BlockState state) { return properties.shape; }

    /** The collision shape of the state. */
    public VoxelShape collisionShape(BlockState state) { return properties.hasCollision ? shape(state) : Shapes.empty(); }

    /** getCollisionShape(state, level, pos, context): the state's collision shape, for any asker. */
    public VoxelShape getCollisionShape(BlockState state, net.minecraft.world.level.BlockGetter level,
                                        net.minecraft.core.BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
        return collisionShape(state);
    }

    /** getSpeedFactor(): the share of its speed an entity keeps on this block. */
    public float getSpeedFactor() { return properties.speedFactor; }

    /** entityInside(state, level, pos, entity): an entity's box is in this block (nothing happens here). */
    public void entityInside(BlockState state, net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos,
                             net.minecraft.world.entity.Entity entity) {}

    /** shouldRenderFace(state, level, pos, face, neighborPos): the face shows unless the neighbour is an occluding full cube. */
    public static boolean shouldRenderFace(BlockState state, net.minecraft.world.level.BlockGetter level,
                                           net.minecraft.core.BlockPos pos, net.minecraft.core.Direction face,
                                           net.minecraft.core.BlockPos neighborPos) {
        // The state and the face are ignored here; Minecraft also compares the two faces'
        // occlusion shapes and hides faces between matching neighbours such as glass next to
        // glass.
        BlockState neighbor = level.m_8055_(neighborPos);
        return neighbor == null || !neighbor.m_60804_(level, neighborPos);
    }

    /** Light the state gives off (0..15). */
    public int lightEmission(BlockState state) { return properties.light; }

    @Override public String toString() { return "Block{" + id() + "}"; }

    /** A block's plain data; a builder. */
    public static class Properties {
        float destroyTime = 1.5F;
        boolean requiresTool;
        boolean hasCollision = true;
        boolean air;
        boolean replaceable;
        boolean canOcclude = true;
        boolean menu;
        boolean validSpawn = true;
        int light;
        VoxelShape shape = Shapes.m_83144_();
        float speedFactor = 1.0F;

        public static Properties of() { return new Properties(); }

        /** speedFactor(factor): soul sand and honey keep less of an entity's speed. */
        public Properties speedFactor(float factor) { speedFactor = factor; return this; }

        /** strength(hardness): -1 is unbreakable. */
        public Properties strength(float hardness) { destroyTime = hardness; return this; }
        /** instabreak(). */
        public Properties instabreak() { return strength(0); }
        /** requiresCorrectToolForDrops(). */
        public Properties requiresCorrectToolForDrops() { requiresTool = true; return this; }
        /** noCollission(): nothing to collide with (also not occluding). */
        public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }
        /** noOcclusion(): light and sight pass. */
        public Properties noOcclusion() { canOcclude = false; return this; }
        /** air(): air, replaceable, no collision. */
        public Properties air() { air = true; replaceable = true; destroyTime = 0; shape = Shapes.empty(); return noCollission(); }
        /** replaceable(). */
        public Properties replaceable() { replaceable = true; return this; }
        /** lightLevel(light). */
        public Properties lightLevel(int level) { light = level; return this; }
        /** shape(shape): the outline (and collision) shape. */
        public Properties shape(VoxelShape s) { shape = s; return this; }
        /** shape in 1/16 units. */
        public Properties box(double x1, double y1, double z1, double x2, double y2, double z2) {
            shape = Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
            // Minecraft's Block.box only builds the shape from 1/16 units; turning occlusion off
            // as well is this stub's own step.
            return noOcclusion();
        }
        /** The default state opens a menu when used. */
        public Properties menu() { menu = true; return this; }
        /** Mobs never spawn on it. */
        public Properties noSpawn() { validSpawn = false; return this; }

        public float destroyTime() { return destroyTime; }
        public boolean requiresTool() { return requiresTool; }
        public boolean hasCollision() { return hasCollision; }
        public boolean isAir() { return air; }
        public boolean isReplaceable() { return replaceable; }
        public boolean canOcclude() { return canOcclude; }
        public boolean hasMenu() { return menu; }
        public boolean validSpawn() { return validSpawn; }
        public int light() { return light; }
    }
}
