// Stand-in for Minecraft/Forge (not the real game): a plain Container that lets Havoc run here.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** Numbered item slots (a chest, the player's inventory). */
public interface Container {
    /** Number of slots. */
    int getContainerSize();
    /** The stack in a slot (the empty stack when none). */
    ItemStack m_8020_(int slot);
    /** Puts a stack into a slot. */
    void m_6836_(int slot, ItemStack stack);

    /**
     * A default here; the game's Container leaves isEmpty abstract.
     */
    default boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) if (!m_8020_(i).m_41619_()) return false;
        return true;
    }
}
