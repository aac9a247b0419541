// Stand-in for Minecraft/Forge (not the real game): a plain DiggerItem that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** A digging tool: fast on the blocks in its "mineable" block tag, and right for their drops. */
public class DiggerItem extends TieredItem {
    private final TagKey<Block> mineable;
    private final float speed;

    public DiggerItem(float attackDamage, float attackSpeed, TagKey<Block> mineable, float speed, Properties p) {
        super(attackDamage, attackSpeed, p);
        this.mineable = mineable;
        this.speed = speed;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return mineable != null && state.m_204336_(mineable) ? speed : 1.0f;
    }

    @Override
    public boolean isCorrectToolForDrops(BlockState state) { return mineable != null && state.m_204336_(mineable); }
}
