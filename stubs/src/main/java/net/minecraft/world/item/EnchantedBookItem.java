// Stand-in for Minecraft/Forge (not the real game): a plain EnchantedBookItem that lets Havoc run here.
package net.minecraft.world.item;

import net.minecraft.world.item.enchantment.EnchantmentInstance;

/** A book holding stored enchantments. */
public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Properties p) { super(p); }

    public EnchantedBookItem() { this(new Properties().stacksTo(1)); }

    /** A book holding one enchantment at a level. */
    public static ItemStack m_41161_(EnchantmentInstance e) {
        ItemStack s = new ItemStack(Items.f_42690_);
        // This uses ordinary enchantments, whereas the game keeps a book's enchantments as stored
        // enchantments.
        s.enchant(e.enchantment, e.level);
        return s;
    }
}
