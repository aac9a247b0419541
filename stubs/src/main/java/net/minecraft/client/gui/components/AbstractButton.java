// Stand-in for Minecraft/Forge (not the real game): a plain AbstractButton that lets Havoc run here.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A button: a click (or Enter/Space while focused) plays the click sound and presses it. */
public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }


    /** onPress. */
    public abstract void m_5691_();

    /** renderWidget: the box, and the message centred in it (grey when inactive). */
    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // A flat filled box stands in for the real button texture, in one of three shades:
        // inactive, hovered or focused, or idle.
        g.m_280509_(x, y, x + width, y + height, !f_93623_ ? 0xFF2A2A2A : m_198029_() ? 0xFF7A7A7A : 0xFF5A5A5A);
        Font font = Minecraft.m_91087_().f_91062_;
        g.drawCenteredString(font, getMessage().getString(), x + width / 2, y + (height - 8) / 2,
                f_93623_ ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    @Override
    public void onClick(double mx, double my) {
        m_7435_(Minecraft.m_91087_().m_91106_());
        m_5691_();
    }

    @Override
    public boolean m_7933_(int key, int scancode, int modifiers) {
        // 257 Enter, 32 Space, 335 keypad Enter.
        if (!f_93623_ || !f_93624_ || (key != 257 && key != 32 && key != 335)) return false;
        m_7435_(Minecraft.m_91087_().m_91106_());
        m_5691_();
        return true;
    }
}
