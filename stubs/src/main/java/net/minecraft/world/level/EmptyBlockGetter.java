// Stand-in for Minecraft/Forge (not the real game): a plain EmptyBlockGetter that lets Havoc run here.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** A getter where every block is air. */
public enum EmptyBlockGetter implements BlockGetter {
    INSTANCE;

    @Override public BlockState m_8055_(BlockPos a0) { return Blocks.f_50016_.m_49966_(); }
    @Override public int getHeight() { return 0; }
    @Override public int m_141937_() { return 0; }
}
