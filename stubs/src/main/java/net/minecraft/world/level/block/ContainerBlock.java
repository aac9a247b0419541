// Stand-in for Minecraft/Forge (not the real game): a plain container block that lets Havoc run here.
package net.minecraft.world.level.block;

import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block with a block entity (furnace, barrel, hopper, beacon, sign, ...): the factory makes its
 * block entity, or null when the stand-in keeps none for it.
 */
public class ContainerBlock extends Block implements EntityBlock {
    private final BiFunction<BlockPos, BlockState, BlockEntity> factory;

    public ContainerBlock(Block.Properties properties, BiFunction<BlockPos, BlockState, BlockEntity> factory) {
        super(properties);
        this.factory = factory;
    }

    /**
     * A null factory gives null; the game's beacons, furnaces and hoppers have block entities.
     */
    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return factory == null ? null : factory.apply(pos, state); }
}
