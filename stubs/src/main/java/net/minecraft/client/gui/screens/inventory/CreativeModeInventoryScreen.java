// Stand-in for Minecraft/Forge (not the real game): a plain CreativeModeInventoryScreen that lets Havoc run here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** The creative inventory, on the player's inventory menu. */
public class CreativeModeInventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public CreativeModeInventoryScreen(Player player) {
        // The game's screen uses its own item picker menu instead.
        super(player.f_36095_, player.m_150109_(), Component.m_237113_("Creative Inventory"));
    }

}
