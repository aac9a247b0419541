// Stand-in for Minecraft/Forge (not the real game): a plain LeavesBlock that lets Havoc run here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** Leaves; PERSISTENT is true for leaves a player placed. */
public class LeavesBlock extends Block {
    /** PERSISTENT. */
    public static final BooleanProperty f_54419_ = BlockStateProperties.PERSISTENT;

    public LeavesBlock(Block.Properties properties) {
        super(properties);
        // Only PERSISTENT is registered; the game's leaves also have DISTANCE.
        registerDefault(f_54419_, false);
    }
}
