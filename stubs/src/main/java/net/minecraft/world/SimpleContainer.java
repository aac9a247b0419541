// Stand-in for Minecraft/Forge (not the real game): a plain SimpleContainer that lets Havoc run here.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;
import java.util.Arrays;

/** A fixed number of item slots (a chest's contents). */
public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() { return items.length; }
    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.length ? items[slot] : ItemStack.EMPTY; }
    /**
     * No stack-size cap or change notice here, unlike the game's setItem.
     */
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack == null ? ItemStack.EMPTY : stack; }
}
