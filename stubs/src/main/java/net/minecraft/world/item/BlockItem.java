// Stand-in for Minecraft/Forge (not the real game): a plain BlockItem that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

/** An item that places its block. */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties p) {
        super(p);
        this.block = block;
    }

    public BlockItem(Block block) { this(block, new Properties()); }

    public Block m_40614_() { return block; }

    /**
     * Places the block: into the clicked block when that can be replaced, else next to it on the
     * clicked face; not where an entity stands. One item is used unless in creative.
     */
    @Override
    public InteractionResult useOn(Player player, InteractionHand hand, BlockHitResult hit) {
        Level level = player.m_9236_();
        if (level == null || block == null) return InteractionResult.FAIL;
        BlockPos pos = hit.m_82425_();
        BlockState there = level.m_8055_(pos);
        if (!there.m_247087_()) {
            pos = pos.m_121945_(hit.m_82434_());
            there = level.m_8055_(pos);
        }
        if (!there.m_247087_() || level.m_151570_(pos)) return InteractionResult.FAIL;
        if (!level.m_6249_((Entity) null, new AABB(pos), e -> e.f_19850_ && e.m_6084_()).isEmpty()) return InteractionResult.FAIL;
        // This always places the block's default state. The game chooses the state from the
        // placement (facing, half) and first checks that the block can survive there.
        level.m_7731_(pos, block.m_49966_(), 11);
        ItemStack stack = player.m_21120_(hand);
        if (!player.m_7500_()) stack.shrink(1);
        return InteractionResult.SUCCESS;
    }
}
