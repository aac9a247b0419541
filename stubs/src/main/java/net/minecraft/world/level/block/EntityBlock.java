// Stand-in for Minecraft/Forge (not the real game): a plain EntityBlock that lets Havoc run here.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A block that keeps a block entity; the level creates it when the block is set. */
public interface EntityBlock {
    /** newBlockEntity(pos, state): the block entity for a new block, or null when none is kept. */
    BlockEntity newBlockEntity(BlockPos pos, BlockState state);
}
