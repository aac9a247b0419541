// Stand-in for Minecraft/Forge (not the real game): a plain EnchantmentHelper that lets Havoc run here.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class EnchantmentHelper {
    public static float m_220302_(LivingEntity a0) { return 0f; }
    public static Map<Enchantment, Integer> m_44831_(ItemStack a0) { return null; }
    public static float m_44833_(ItemStack a0, MobType a1) { return 0f; }
    public static int m_44843_(Enchantment a0, ItemStack a1) { return 0; }
    public static int m_44856_(Iterable<ItemStack> a0, DamageSource a1) { return 0; }
    public static boolean m_44920_(ItemStack a0) { return false; }
    public static int m_44932_(ItemStack a0) { return 0; }
    public EnchantmentHelper() {}
}
