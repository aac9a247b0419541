// Stand-in for Minecraft/Forge (not the real game): a plain Inventory that lets Havoc run here.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import java.util.*;

/**
 * The player's items. Container slots: 0-8 hotbar, 9-35 main, 36-39 armour (feet to head), 40 offhand.
 */
public class Inventory implements Container {
    public static final int SLOT_OFFHAND = 40;
    /** Selected hotbar slot, 0-8. */
    public int f_35977_;
    public final Player player;
    public final ItemStack[] items = new ItemStack[36];
    public final ItemStack[] armor = new ItemStack[4];
    public final ItemStack[] offhand = new ItemStack[1];

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
        Arrays.fill(armor, ItemStack.EMPTY);
        Arrays.fill(offhand, ItemStack.EMPTY);
    }

    /** Number of hotbar slots. */
    public static int m_36059_() { return 9; }

    public int getContainerSize() { return 41; }

    public ItemStack m_8020_(int slot) {
        if (slot >= 0 && slot < 36) return items[slot];
        if (slot >= 36 && slot < 40) return armor[slot - 36];
        if (slot == SLOT_OFFHAND) return offhand[0];
        return ItemStack.EMPTY;
    }

    public void m_6836_(int slot, ItemStack stack) {
        if (stack == null) stack = ItemStack.EMPTY;
        if (slot >= 0 && slot < 36) items[slot] = stack;
        else if (slot >= 36 && slot < 40) armor[slot - 36] = stack;
        else if (slot == SLOT_OFFHAND) offhand[0] = stack;
    }

    /** The stack in the selected hotbar slot. */
    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? items[f_35977_] : ItemStack.EMPTY; }

    /** First empty main slot, or -1 when full. */
    public int m_36062_() {
        for (int i = 0; i < items.length; i++) if (items[i].m_41619_()) return i;
        return -1;
    }

    private boolean fits(ItemStack have, ItemStack add) {
        return !have.m_41619_() && ItemStack.isSameItemSameTags(have, add) && have.isStackable()
                && have.m_41613_() < have.getMaxStackSize();
    }

    /** The slot a stack can join: selected, offhand, then 0-35; -1 when none. */
    public int m_36050_(ItemStack stack) {
        if (fits(m_8020_(f_35977_), stack)) return f_35977_;
        if (fits(m_8020_(SLOT_OFFHAND), stack)) return SLOT_OFFHAND;
        for (int i = 0; i < items.length; i++) if (fits(items[i], stack)) return i;
        return -1;
    }

    /** Puts as much of the stack as fits into the inventory; true when all of it went in. */
    public boolean add(ItemStack stack) {
        // An empty stack gives true here; the game's Inventory.add returns false for it.
        while (!stack.m_41619_()) {
            int slot = m_36050_(stack);
            if (slot >= 0) {
                ItemStack have = m_8020_(slot);
                int n = Math.min(stack.m_41613_(), have.getMaxStackSize() - have.m_41613_());
                have.grow(n);
                stack.shrink(n);
                continue;
            }
            slot = m_36062_();
            // Creative is not special here; when nothing fits, the game empties the stack and
            // returns true for a creative player.
            if (slot < 0) return false;
            items[slot] = stack.m_41777_();
            stack.setCount(0);
        }
        return true;
    }
}
