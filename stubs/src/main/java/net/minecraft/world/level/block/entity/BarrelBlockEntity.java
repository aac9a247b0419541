// Stand-in for Minecraft/Forge (not the real game): a plain BarrelBlockEntity that lets Havoc run here.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** A container block entity. */
public class BarrelBlockEntity extends BlockEntity {
    /**
     * Holds no items, unlike the game's barrel.
     */
    public BarrelBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }
}
