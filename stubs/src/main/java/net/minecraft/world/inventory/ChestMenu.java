// Stand-in for Minecraft/Forge (not the real game): a plain ChestMenu that lets Havoc run here.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

/** The menu of a chest or barrel: its slots first, then the player's inventory. */
public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu(int containerId, Inventory playerInventory, Container container) {
        // The game's ChestMenu also takes a menu type and rows.
        super(containerId, playerInventory, container);
    }
}
