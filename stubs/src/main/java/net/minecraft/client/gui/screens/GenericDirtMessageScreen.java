// Stand-in for Minecraft/Forge (not the real game): a plain GenericDirtMessageScreen that lets Havoc run here.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A plain message ("Saving world" and the like) in the middle of the screen. */
public class GenericDirtMessageScreen extends Screen {
    public GenericDirtMessageScreen(Component message) {
        super(message);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // No dirt background is drawn first, unlike the game's screen.
        g.drawCenteredString(font, f_96539_.getString(), f_96543_ / 2, 70, 0xFFFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean shouldCloseOnEsc() { return false; }
}
