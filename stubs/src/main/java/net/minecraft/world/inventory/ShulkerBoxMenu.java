// Stand-in for Minecraft/Forge (not the real game): a plain ShulkerBoxMenu that lets Havoc run here.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

/** The menu of a shulker box: its slots first, then the player's inventory. */
public class ShulkerBoxMenu extends AbstractContainerMenu {
    public ShulkerBoxMenu(int containerId, Inventory playerInventory, Container container) {
        super(containerId, playerInventory, container);
    }
}
