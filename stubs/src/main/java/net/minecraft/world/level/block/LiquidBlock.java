// Stand-in for Minecraft/Forge (not the real game): a plain LiquidBlock that lets Havoc run here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/** A water or lava block: LEVEL 0 is a source, 1..7 flowing (less each step), 8+ falling. */
public class LiquidBlock extends Block {
    /** LEVEL. */
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL;

    private final Fluid fluid;

    public LiquidBlock(Fluid fluid, Block.Properties properties) {
        super(properties);
        this.fluid = fluid;
        registerDefault(LEVEL, 0);
    }

    /** getCollisionShape: a fluid has nothing to stand on. */
    @Override
    public net.minecraft.world.phys.shapes.VoxelShape getCollisionShape(BlockState state, net.minecraft.world.level.BlockGetter level,
                                        net.minecraft.core.BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
        // Always empty here; the game gives a surface to stand on to entities that can walk on a
        // source block, such as striders on lava.
        return net.minecraft.world.phys.shapes.Shapes.empty();
    }

    @Override public FluidState fluidState(BlockState state) {
        int level = state.m_61143_(LEVEL);
        if (level == 0) return fluid.m_76145_();
        return Fluids.flowingOf(fluid).flowing(level >= 8 ? 8 : 8 - level);
    }
}
