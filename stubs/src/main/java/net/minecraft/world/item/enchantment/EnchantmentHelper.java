// Stand-in for Minecraft/Forge (not the real game): a plain EnchantmentHelper that lets Havoc run here.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import java.util.*;

/** Questions about the enchantments on stacks. */
public class EnchantmentHelper {
    /** The enchantments on a stack with their levels. */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) { return new LinkedHashMap<>(stack.getEnchantments()); }

    /** The level of one enchantment on a stack (0 when absent). */
    public static int m_44843_(Enchantment e, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        return stack.getEnchantments().getOrDefault(e, 0);
    }

    /** Extra melee damage: sharpness against anything, smite against undead, bane against arthropods. */
    public static float m_44833_(ItemStack stack, MobType type) {
        // Impaling's bonus against water mobs is never added here, unlike the game's helper.
        float bonus = 0;
        int sharp = m_44843_(Enchantments.SHARPNESS, stack);
        if (sharp > 0) bonus += 1.0f + Math.max(0, sharp - 1) * 0.5f;
        if (type == MobType.UNDEAD) bonus += m_44843_(Enchantments.SMITE, stack) * 2.5f;
        if (type == MobType.ARTHROPOD) bonus += m_44843_(Enchantments.BANE_OF_ARTHROPODS, stack) * 2.5f;
        return bonus;
    }

    /** Protection points of the worn pieces against a damage source. */
    public static int m_44856_(Iterable<ItemStack> armor, DamageSource source) {
        int total = 0;
        for (ItemStack s : armor) {
            total += m_44843_(Enchantments.f_44965_, s);
            // Unlike the game's helper, this counts no fire or projectile protection and does not
            // give 0 for damage that bypasses invulnerability.
            if (source != null && source.isExplosion()) total += 2 * m_44843_(Enchantments.BLAST_PROTECTION, s);
            if (source != null && source.isFall()) total += 3 * m_44843_(Enchantments.FEATHER_FALLING, s);
        }
        return total;
    }

    public static boolean m_44920_(ItemStack stack) { return m_44843_(Enchantments.BINDING_CURSE, stack) > 0; }

    public static int m_44932_(ItemStack stack) { return m_44843_(Enchantments.RIPTIDE, stack); }

    /** Sneaking speed bonus from swift sneak on the leggings: 0.15 per level. */
    public static float m_220302_(LivingEntity entity) {
        return m_44843_(Enchantments.SWIFT_SNEAK, entity.m_6844_(EquipmentSlot.LEGS)) * 0.15f;
    }

}
