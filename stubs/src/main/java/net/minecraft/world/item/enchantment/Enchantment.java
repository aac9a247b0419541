// Stand-in for Minecraft/Forge (not the real game): a plain Enchantment that lets Havoc run here.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import java.util.*;
import java.util.function.Predicate;

/** A kind of enchantment: id, highest level, which items take it, whether it is a curse. */
public abstract class Enchantment {
    private final String id;
    private final int maxLevel;
    private final Predicate<Item> fits;
    private final boolean curse;
    private final boolean discoverable;
    /** Enchantments that cannot share an item with this one (a group such as the protections). */
    private final String exclusiveGroup;

    protected Enchantment(String id, int maxLevel, Predicate<Item> fits, boolean curse, boolean discoverable, String exclusiveGroup) {
        this.id = id;
        this.maxLevel = maxLevel;
        this.fits = fits;
        this.curse = curse;
        this.discoverable = discoverable;
        this.exclusiveGroup = exclusiveGroup;
    }

    public String getId() { return id; }
    public boolean m_6081_(ItemStack stack) { return !stack.m_41619_() && fits.test(stack.m_41720_()); }
    public int m_6586_() { return maxLevel; }
    public boolean m_6589_() { return curse; }
    public boolean m_6594_() { return discoverable; }

    /** Whether both can be on one item: not the same one, not in the same group. */
    public boolean m_44695_(Enchantment other) {
        if (other == this) return false;
        // Exclusion here comes from a shared group name; the game's Enchantment asks each side's
        // checkCompatibility, which subclasses override.
        return exclusiveGroup == null || !exclusiveGroup.equals(other.exclusiveGroup);
    }

    public String m_44704_() { return "enchantment.minecraft." + id; }

    @Override
    public String toString() { return "minecraft:" + id; }
}
