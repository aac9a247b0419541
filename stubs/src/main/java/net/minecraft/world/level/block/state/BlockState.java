// Stand-in for Minecraft/Forge (not the real game): a plain BlockState that lets Havoc run here.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block with values for its properties; its answers come from the block's plain data. */
public class BlockState extends StateHolder<Block, BlockState> {
    private static final AABB FULL = new AABB(0, 0, 0, 1, 1, 1);

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        super(block, values);
        initCache();
    }

    private boolean solidRender;

    /** initCache(): works out the answers that never change for this state (an occluding full cube). */
    public void initCache() {
        solidRender = owner.properties().canOcclude() && isFullCube(owner.shape(this));
    }

    @Override protected BlockState withValues(Map<Property<?>, Comparable<?>> values) { return new BlockState(owner, values); }

    /** is(tag). */
    public boolean m_204336_(TagKey<Block> a0) {
        return ((MappedRegistry<Block>) BuiltInRegistries.f_256975_).isIn(a0, owner);
    }

    /** isValidSpawn(level, pos, type): a full, solid top that the block lets mobs spawn on. */
    public boolean m_60643_(BlockGetter a0, BlockPos a1, EntityType<?> a2) {
        // Ignores the entity type and light; the game's default also refuses blocks giving light
        // 14 or more, and a block may check the type.
        return owner.properties().validSpawn() && m_60783_(a0, a1, Direction.UP);
    }

    /** is(block). */
    public boolean m_60713_(Block a0) { return owner == a0; }

    /** getBlock(). */
    public Block m_60734_() { return owner; }

    /** getMenuProvider(level, pos): the block entity there when it is one, or the block's own menu; else null. */
    public MenuProvider m_60750_(Level a0, BlockPos a1) {
        if (a0 != null && a1 != null && a0.getBlockEntity(a1) instanceof MenuProvider mp) return mp;
        return owner.properties().hasMenu() ? new BlockMenu(owner) : null;
    }

    /** isFaceSturdy(level, pos, face): the collision shape covers the whole face. */
    public boolean m_60783_(BlockGetter a0, BlockPos a1, Direction a2) {
        // Only one box that covers the face by itself counts, so a face covered by several boxes
        // together fails here, while the game checks the shape's face as a whole.
        for (AABB b : m_60812_(a0, a1).toAabbs()) {
            boolean covers = switch (a2) {
                case UP -> b.f_82292_ >= 1 && b.f_82288_ <= 0 && b.f_82291_ >= 1 && b.f_82290_ <= 0 && b.f_82293_ >= 1;
                case DOWN -> b.f_82289_ <= 0 && b.f_82288_ <= 0 && b.f_82291_ >= 1 && b.f_82290_ <= 0 && b.f_82293_ >= 1;
                case NORTH -> b.f_82290_ <= 0 && b.f_82288_ <= 0 && b.f_82291_ >= 1 && b.f_82289_ <= 0 && b.f_82292_ >= 1;
                case SOUTH -> b.f_82293_ >= 1 && b.f_82288_ <= 0 && b.f_82291_ >= 1 && b.f_82289_ <= 0 && b.f_82292_ >= 1;
                case WEST -> b.f_82288_ <= 0 && b.f_82290_ <= 0 && b.f_82293_ >= 1 && b.f_82289_ <= 0 && b.f_82292_ >= 1;
                case EAST -> b.f_82291_ >= 1 && b.f_82290_ <= 0 && b.f_82293_ >= 1 && b.f_82289_ <= 0 && b.f_82292_ >= 1;
            };
            if (covers) return true;
        }
        return false;
    }

    /** useShapeForLightOcclusion(): true for blocks whose partial shape shades light (none here). */
    public boolean m_60787_() { return false; }

    /** isAir(). */
    public boolean m_60795_() { return owner.properties().isAir(); }

    /** getDestroySpeed(level, pos): hardness, -1 unbreakable. */
    public float m_60800_(BlockGetter a0, BlockPos a1) { return owner.properties().destroyTime(); }

    /** isSolidRender(level, pos): an occluding full cube. */
    public boolean m_60804_(BlockGetter a0, BlockPos a1) { return solidRender; }

    /** canOcclude(). */
    public boolean canOcclude() { return owner.properties().canOcclude(); }

    /** getShape(level, pos): outline shape. */
    public VoxelShape m_60808_(BlockGetter a0, BlockPos a1) { return owner.shape(this); }

    /** getCollisionShape(level, pos): the shape for no particular asker. */
    public VoxelShape m_60812_(BlockGetter a0, BlockPos a1) { return getCollisionShape(a0, a1, net.minecraft.world.phys.shapes.CollisionContext.empty()); }

    /** getCollisionShape(level, pos, context): the block's shape for that asker. */
    public VoxelShape getCollisionShape(BlockGetter a0, BlockPos a1, net.minecraft.world.phys.shapes.CollisionContext context) {
        return owner.getCollisionShape(this, a0, a1, context);
    }

    /** getFluidState(). */
    public FluidState m_60819_() { return owner.fluidState(this); }

    /** requiresCorrectToolForDrops(). */
    public boolean m_60834_() { return owner.properties().requiresTool(); }

    /** isCollisionShapeFullBlock(level, pos). */
    public boolean m_60838_(BlockGetter a0, BlockPos a1) { return isFullCube(m_60812_(a0, a1)); }

    /** canBeReplaced(). */
    public boolean m_247087_() { return owner.properties().isReplaceable(); }

    /** blocksMotion(): it has something to collide with. */
    public boolean blocksMotion() { return owner.properties().hasCollision(); }

    /** getLightEmission(). */
    public int getLightEmission() { return owner.lightEmission(this); }

    private static boolean isFullCube(VoxelShape shape) {
        // A full cube made of several boxes is not full here, though the game compares the whole
        // shape against a full block.
        return shape.toAabbs().size() == 1 && shape.toAabbs().get(0).equals(FULL);
    }

    /** The menu a block opens by itself (crafting table, anvil, ...). */
    public static final class BlockMenu implements MenuProvider {
        private final Block block;

        public BlockMenu(Block block) { this.block = block; }

        public Block block() { return block; }
    }
}
