// Stand-in for Minecraft/Forge (not the real game): a plain PotionUtils that lets Havoc run here.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import java.util.*;

/** The effects a potion stack carries. */
public class PotionUtils {
    /**
     * Only custom effects; the game also includes the effects of the stack's Potion.
     */
    public static List<MobEffectInstance> m_43547_(ItemStack stack) { return new ArrayList<>(stack.getCustomEffects()); }

    /** Adds effects to the stack; returns the same stack. */
    public static ItemStack m_43552_(ItemStack stack, Collection<MobEffectInstance> effects) {
        if (!stack.m_41619_()) stack.getCustomEffects().addAll(effects);
        return stack;
    }

}
