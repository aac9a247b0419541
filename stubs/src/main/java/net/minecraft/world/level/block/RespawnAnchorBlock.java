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

    /** canSetSpawn(level): the dimension lets anchors work (the nether). */
    public static boolean m_55850_(Level a0) { return a0.m_6042_().respawnAnchorWorks(); }

    /**
     * Using the anchor: glowstone adds a charge (one glowstone used); a charged anchor reacts (the
     * server sets the spawn, or outside the nether blows it up); an empty one lets the item be used.
     */
    public net.minecraft.world.InteractionResult use(BlockState state, Level level, net.minecraft.core.BlockPos pos,
            net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        net.minecraft.world.item.ItemStack held = player.m_21120_(hand);
        int charge = state.m_61143_(f_55833_);
        if (held.m_150930_(net.minecraft.world.item.Items.f_42054_) && charge < 4) {
            level.m_7731_(pos, state.setValue(f_55833_, charge + 1), 3);
            if (!player.m_7500_()) held.shrink(1);
            return net.minecraft.world.InteractionResult.SUCCESS;
        }
        // A charged anchor here neither sets the spawn nor explodes, unlike the game.
        return charge == 0 ? net.minecraft.world.InteractionResult.PASS : net.minecraft.world.InteractionResult.SUCCESS;
    }

    @Override public int lightEmission(BlockState state) {
        int charge = state.m_61143_(f_55833_);
        // Charges 1 to 4 give light 6, 9, 12, 15 here; the game gives 3, 7, 11, 15.
        return charge == 0 ? 0 : 3 + 3 * charge;
    }
}
