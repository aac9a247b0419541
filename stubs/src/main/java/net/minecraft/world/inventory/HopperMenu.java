// Stand-in for Minecraft/Forge (not the real game): a plain HopperMenu that lets Havoc run here.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The menu of a hopper: its slots first, then the player's inventory. */
public class HopperMenu extends AbstractContainerMenu {
    private final Container container;

    public HopperMenu(int containerId, Inventory playerInventory, Container container) {
        super(containerId);
        this.container = container;
        addContainerSlots(container, container.getContainerSize());
        if (playerInventory != null) addPlayerSlots(playerInventory);
        incrementStateId();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) { return quickMoveBetween(index, container.getContainerSize()); }
}
