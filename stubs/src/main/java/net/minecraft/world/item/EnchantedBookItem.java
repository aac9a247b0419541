// Stand-in for Minecraft/Forge (not the real game): a plain EnchantedBookItem that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.world.item.enchantment.EnchantmentInstance;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class EnchantedBookItem extends Item {
    public static ItemStack m_41161_(EnchantmentInstance a0) { return null; }
    public EnchantedBookItem() {}
}
