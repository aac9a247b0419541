// Stand-in for Minecraft/Forge (not the real game): a plain AbstractContainerScreen that lets Havoc run here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** A container GUI: holds its menu and the player's inventory; draws its title. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final Inventory playerInventory;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
        this.playerInventory = playerInventory;
    }

    /** getMenu. */
    public T m_6262_() { return menu; }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g);
        // Only the title is drawn; the game's screen also draws the slots, their items and the
        // carried stack.
        g.drawString(font, f_96539_.getString(), f_96543_ / 2f - 80, f_96544_ / 2f - 77, 0xFF404040, false);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() { return false; }
}
