// Stand-in for Minecraft/Forge (not the real game): a plain EndCrystalItem that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

/**
 * An end crystal: used on obsidian or bedrock with air and no entity above, one is used up (the
 * server spawns the crystal entity).
 */
public class EndCrystalItem extends Item {
    public EndCrystalItem(Properties p) { super(p); }

    @Override
    public InteractionResult useOn(Player player, InteractionHand hand, BlockHitResult hit) {
        Level level = player.m_9236_();
        BlockPos pos = hit.m_82425_();
        BlockState base = level == null ? null : level.m_8055_(pos);
        if (base == null || !(base.m_60713_(Blocks.f_50080_) || base.m_60713_(Blocks.f_50752_))) return InteractionResult.FAIL;
        BlockPos above = pos.m_7494_();
        if (!level.m_8055_(above).m_60795_()) return InteractionResult.FAIL;
        AABB room = new AABB(above.m_123341_(), above.m_123342_(), above.m_123343_(),
                above.m_123341_() + 1, above.m_123342_() + 2, above.m_123343_() + 1);
        if (!level.m_6249_((Entity) null, room, e -> true).isEmpty()) return InteractionResult.FAIL;
        // No crystal entity is spawned here, unlike the game, which adds one on the server side.
        if (!player.m_7500_()) player.m_21120_(hand).shrink(1);
        return InteractionResult.SUCCESS;
    }
}
