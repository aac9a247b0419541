// Stand-in for Minecraft/Forge (not the real game): a plain ItemLike that lets Havoc run here.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything with an item form (blocks and items). */
public interface ItemLike {
    /** asItem(). */
    Item m_5456_();
}
