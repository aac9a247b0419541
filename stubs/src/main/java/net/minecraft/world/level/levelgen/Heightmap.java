// Stand-in for Minecraft/Forge (not the real game): a plain Heightmap that lets Havoc run here.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;

/** Heightmaps: the highest block of a column that a kind counts. */
public class Heightmap {

    /** Heightmap kinds and which blocks each counts. */
    public enum Types {
        WORLD_SURFACE_WG, WORLD_SURFACE, OCEAN_FLOOR_WG, OCEAN_FLOOR, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES;

        /** Whether the state counts as the column's surface for this kind. */
        public boolean isOpaque(BlockState state) {
            return switch (this) {
                case WORLD_SURFACE_WG, WORLD_SURFACE -> !state.m_60795_();
                case OCEAN_FLOOR_WG, OCEAN_FLOOR -> state.blocksMotion();
                case MOTION_BLOCKING -> state.blocksMotion() || !state.m_60819_().m_76178_();
                case MOTION_BLOCKING_NO_LEAVES -> (state.blocksMotion() || !state.m_60819_().m_76178_())
                        && !state.m_204336_(net.minecraft.tags.BlockTags.f_13035_);
            };
        }
    }
}
