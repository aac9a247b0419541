// Stand-in for Minecraft/Forge (not the real game): a plain SwordItem that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.world.level.block.state.BlockState;

/** A sword: a weapon that also cuts webs and leaves a little faster. */
public class SwordItem extends TieredItem {
    public SwordItem(float attackDamage, float attackSpeed, Properties p) { super(attackDamage, attackSpeed, p); }

    /**
     * 1.5 for every block here; the game's sword gives 15 on cobweb and 1 on most blocks.
     */
    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) { return 1.5f; }
}
