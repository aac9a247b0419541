// Stand-in for Minecraft/Forge (not the real game): a plain NaturalSpawner that lets Havoc run here.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/** Spawn rules. */
public final class NaturalSpawner {
    /**
     * isValidEmptySpawnBlock(level, pos, state, fluid, type): a mob's body may be here: nothing to
     * collide with, no fluid, and the block gives off no redstone-like power (not modelled).
     */
    public static boolean m_47056_(BlockGetter a0, BlockPos a1, BlockState a2, FluidState a3, EntityType<?> a4) {
        // The type is ignored here; Minecraft also refuses tagged no-spawn blocks and blocks
        // dangerous to that type.
        if (a2.m_60838_(a0, a1) || !a2.m_60812_(a0, a1).m_83281_()) return false;
        return a3.m_76178_();
    }

}
