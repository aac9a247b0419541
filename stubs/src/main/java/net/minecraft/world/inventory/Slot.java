// Stand-in for Minecraft/Forge (not the real game): a plain Slot that lets Havoc run here.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** One slot of a menu: a view onto one slot of a container. */
public class Slot {
    /** The container the slot shows. */
    public Container f_40218_;
    /** The slot's index in its menu. */
    public int f_40219_;
    /** The slot's index in its container. */
    private final int containerSlot;
    public int x;
    public int y;

    public Slot(Container container, int containerSlot, int x, int y) {
        this.f_40218_ = container;
        this.containerSlot = containerSlot;
        this.x = x;
        this.y = y;
    }

    public Slot() { this(null, 0, 0, 0); }

    public ItemStack m_7993_() { return f_40218_ == null ? ItemStack.EMPTY : f_40218_.m_8020_(containerSlot); }
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    public void set(ItemStack stack) { if (f_40218_ != null) f_40218_.m_6836_(containerSlot, stack); }
    /** Whether the player may take the item out. */
    public boolean m_8010_(Player player) { return true; }
    /** Whether the stack may be put in. */
    public boolean mayPlace(ItemStack stack) { return true; }
    /**
     * This uses only the stack's own limit. The game's Slot also caps it by the container's
     * maximum and takes the smaller.
     */
    public int getMaxStackSize(ItemStack stack) { return stack.getMaxStackSize(); }

    /** Takes up to n items out of the slot. */
    public ItemStack remove(int n) {
        ItemStack s = m_7993_();
        if (s.m_41619_()) return ItemStack.EMPTY;
        ItemStack taken = s.split(n);
        if (s.m_41619_()) set(ItemStack.EMPTY);
        return taken;
    }
}
