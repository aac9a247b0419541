// Stand-in for Minecraft/Forge (not the real game): a plain EnderChestBlockEntity that lets Havoc run here.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** A lidded container block entity; the lid's openness is a plain field. */
public class EnderChestBlockEntity extends BlockEntity implements LidBlockEntity {
    /** How far the lid is open, 0..1. */
    public float openness;

    public EnderChestBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

    /**
     * Ignores partialTick; the game interpolates the lid between ticks.
     */
    @Override public float getOpenNess(float partialTick) { return openness; }
}
