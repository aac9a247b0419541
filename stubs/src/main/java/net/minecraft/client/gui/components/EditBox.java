// Stand-in for Minecraft/Forge (not the real game): a plain EditBox that lets Havoc run here.
package net.minecraft.client.gui.components;

import net.minecraft.SharedConstants;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * A one-line text input. While focused it takes typed characters (the allowed chat characters,
 * up to the maximum length) and Backspace; a click inside focuses it.
 */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean visible = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** isVisible. */
    public boolean m_94213_() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public String getValue() { return value; }

    /** Sets the text, cut to the maximum length. */
    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setValue(value);
    }

    /** Adds text at the end: only the allowed characters, up to the maximum length. */
    public void insertText(String text) {
        // Text always goes at the end, while the real box inserts at the cursor and replaces the
        // selection.
        setValue(value + SharedConstants.m_136190_(text));
    }

    /** renderWidget: the box and its text (cut to fit). */
    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        g.m_280509_(x, y, x + width, y + height, m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        // No cursor, selection or suggestion is drawn, and the text always shows from its start,
        // while the real box scrolls with the cursor.
        g.drawString(font, font.m_92834_(value, Math.max(0, width - 8)), x + 4, y + (height - 8) / 2f, 0xFFE0E0E0, true);
    }

    /** updateWidgetNarration: the message and the text. */
    protected void m_168797_(NarrationElementOutput out) {
        out.add("title", getMessage());
        out.add("usage", Component.m_237113_(value));
    }

    @Override
    public boolean isMouseOver(double mx, double my) {
        return visible && super.isMouseOver(mx, my);
    }

    @Override
    public void onClick(double mx, double my) {
        setFocused(true);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!visible || !m_93696_() || !SharedConstants.m_136188_(c)) return false;
        insertText(String.valueOf(c));
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scancode, int modifiers) {
        // 259 Backspace.
        if (!visible || !m_93696_() || key != 259) return false;
        if (!value.isEmpty()) value = value.substring(0, value.length() - 1);
        return true;
    }
}
