// Stand-in for Minecraft/Forge (not the real game): a plain BlockEntity that lets Havoc run here.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Extra data of a block at a position (chest contents, sign text, ...). */
public abstract class BlockEntity {
    protected final BlockPos worldPosition;
    private BlockState blockState;
    protected Level level;
    protected boolean remove;

    /**
     * Takes no BlockEntityType, unlike the game's constructor, which takes the type first.
     */
    protected BlockEntity(BlockPos pos, BlockState state) {
        this.worldPosition = pos.m_7949_();
        this.blockState = state;
    }

    /** getBlockPos(). */
    public BlockPos m_58899_() { return worldPosition; }
    /** getBlockState(). */
    public BlockState m_58900_() { return blockState; }
    /** setBlockState(state). */
    public void setBlockState(BlockState state) { this.blockState = state; }
    /** isRemoved(). */
    public boolean m_58901_() { return remove; }
    /** setRemoved(). */
    public void setRemoved() { remove = true; }
    /** getLevel(). */
    public Level getLevel() { return level; }
    /** setLevel(level). */
    public void setLevel(Level level) { this.level = level; }
}
