// Stand-in for Minecraft/Forge (not the real game): a plain BowlFoodItem that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** A stew: eaten like other food, and its bowl is left in the hand. */
public class BowlFoodItem extends Item {
    public BowlFoodItem(Properties p) { super(p); }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, LivingEntity entity) {
        ItemStack left = super.finishUsingItem(stack, entity);
        return entity instanceof Player p && p.m_7500_() ? left : new ItemStack(Items.f_42399_);
    }
}
