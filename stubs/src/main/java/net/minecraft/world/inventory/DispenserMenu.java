// Stand-in for Minecraft/Forge (not the real game): a plain DispenserMenu that lets Havoc run here.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

/** The menu of a dispenser or dropper: its slots first, then the player's inventory. */
public class DispenserMenu extends AbstractContainerMenu {
    public DispenserMenu(int containerId, Inventory playerInventory, Container container) {
        // No size check here; the game's DispenserMenu requires nine slots.
        super(containerId, playerInventory, container);
    }
}
