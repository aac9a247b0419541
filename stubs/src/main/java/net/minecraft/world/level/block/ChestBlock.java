// Stand-in for Minecraft/Forge (not the real game): a plain ChestBlock that lets Havoc run here.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** A chest: facing and type (single, or the left/right half of a double chest). */
public class ChestBlock extends Block implements EntityBlock {
    /** TYPE. */
    public static final EnumProperty<ChestType> f_51479_ = BlockStateProperties.CHEST_TYPE;
    /** FACING. */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * Only facing and type are registered; the game's chest also has a waterlogged property.
     */
    public ChestBlock(Block.Properties properties) {
        super(properties);
        registerDefault(FACING, Direction.NORTH);
        registerDefault(f_51479_, ChestType.SINGLE);
    }

    /**
     * getConnectedDirection(state): towards the other half. Seen from the front, the left half's
     * partner is clockwise of its facing, the right half's counter-clockwise.
     */
    public static Direction m_51584_(BlockState a0) {
        Direction facing = a0.m_61143_(FACING);
        return a0.m_61143_(f_51479_) == ChestType.LEFT ? facing.m_122427_() : facing.getCounterClockWise();
    }

    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }
}
