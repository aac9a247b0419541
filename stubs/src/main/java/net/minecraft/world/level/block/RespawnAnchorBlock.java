// Stand-in for Minecraft/Forge (not the real game): a plain RespawnAnchorBlock that lets Havoc run here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** A respawn anchor with 0..4 charges; it glows brighter with more charges. */
public class RespawnAnchorBlock extends Block {
    /** CHARGE (0..4). */
    public static final IntegerProperty f_55833_ = BlockStateProperties.RESPAWN_ANCHOR_CHARGES;

    public RespawnAnchorBlock(Block.Properties properties) {
        super(properties);
        registerDefault(f_55833_, 0);
    }

    public RespawnAnchorBlock() { this(Block.Properties.of().strength(50.0F).requiresCorrectToolForDrops()); }

    /** canSetSpawn(level): the dimension lets anchors work (the nether). */
    public static boolean m_55850_(Level a0) { return a0.m_6042_().respawnAnchorWorks(); }

    @Override public int lightEmission(BlockState state) {
        int charge = state.m_61143_(f_55833_);
        return charge == 0 ? 0 : 3 + 3 * charge;
    }
}
