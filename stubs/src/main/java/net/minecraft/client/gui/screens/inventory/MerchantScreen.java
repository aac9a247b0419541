// Stand-in for Minecraft/Forge (not the real game): a plain MerchantScreen that lets Havoc run here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;

/** The villager trade screen over a merchant menu; lists how many offers it has. */
public class MerchantScreen extends AbstractContainerScreen<MerchantMenu> {
    public MerchantScreen(MerchantMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }


    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(g, mouseX, mouseY, partialTick);
        if (menu != null && menu.m_40075_() != null) {
            // The game's screen shows each trade as a button; this count line exists only in the
            // stub.
            g.drawString(font, menu.m_40075_().size() + " offers", f_96543_ / 2f - 80, f_96544_ / 2f - 65, 0xFF404040, false);
        }
    }
}
