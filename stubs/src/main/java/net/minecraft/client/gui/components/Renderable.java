// Stand-in for Minecraft/Forge (not the real game): a plain Renderable that lets Havoc run here.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

/** Something a screen draws each frame. */
public interface Renderable {
    /** render(g, mouseX, mouseY, partialTick). */
    void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick);
}
