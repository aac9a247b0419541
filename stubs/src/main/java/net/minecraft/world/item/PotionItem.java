// Stand-in for Minecraft/Forge (not the real game): a plain PotionItem that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionUtils;

/** A drinkable potion: drunk over 32 ticks, then its effects apply. */
public class PotionItem extends Item {
    public PotionItem(Properties p) { super(p); }

    @Override
    public int getUseDuration(ItemStack stack) { return 32; }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, LivingEntity entity) {
        for (MobEffectInstance e : PotionUtils.m_43547_(stack)) {
            entity.m_7292_(new MobEffectInstance(e.m_19544_(), e.m_19557_(), e.m_19564_(), e.m_19571_(), e.m_19572_(), e.m_19575_()));
        }
        if (!(entity instanceof Player p && p.m_7500_())) stack.shrink(1);
        // Returns the shrunk stack; the game's PotionItem hands back a glass bottle.
        return stack;
    }
}
