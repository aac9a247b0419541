// Stand-in for Minecraft/Forge (not the real game): a plain AbstractWidget that lets Havoc run here.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

/**
 * A widget: a box with a message, active and visible flags, hover and focus. A left click
 * inside an active, visible widget goes to {@link #onClick}.
 */
public abstract class AbstractWidget implements GuiEventListener, Renderable, NarratableEntry {
    /** active. */
    public boolean f_93623_ = true;
    /** visible. */
    public boolean f_93624_ = true;
    protected int x, y, width, height;
    protected boolean isHovered;
    private boolean focused;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** getWidth. */
    public int m_5711_() { return width; }

    /** getHeight. */
    public int m_93694_() { return height; }

    /** getX. */
    public int m_252754_() { return x; }

    /** getY. */
    public int m_252907_() { return y; }

    /** render: when visible, notes the hover and draws the widget. */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        // No tooltip is updated here, while the real render calls updateTooltip after drawing.
        m_87963_(g, mouseX, mouseY, partialTick);
    }

    /** renderWidget. */
    protected abstract void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick);

    /** updateWidgetNarration. */
    protected abstract void m_168797_(NarrationElementOutput out);

    /** defaultButtonNarrationText: the message as the title. */
    protected void m_168802_(NarrationElementOutput out) {
        out.add("title", message);
    }

    /** isHoveredOrFocused. */
    public boolean m_198029_() { return isHovered || focused; }

    /** playDownSound: the UI click. */
    public void m_7435_(SoundManager soundManager) {
        soundManager.m_120367_(SimpleSoundInstance.m_119755_(SoundEvents.f_12490_.m_203334_(), 1.0f, 0.25f));
    }

    /** setMessage. */
    public void m_93666_(Component message) { this.message = message; }

    /** The message (label). */
    public Component getMessage() { return message; }

    /** isFocused. */
    @Override
    public boolean m_93696_() { return focused; }

    @Override
    public void setFocused(boolean focused) { this.focused = focused; }

    @Override
    public boolean isMouseOver(double mx, double my) {
        return f_93623_ && f_93624_ && mx >= x && my >= y && mx < x + width && my < y + height;
    }

    /** A left click inside an active, visible widget goes to {@link #onClick}. */
    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // No click sound is played here, while the real mouseClicked plays it before onClick; in
        // this stub only AbstractButton.onClick plays it.
        if (button != 0 || !isMouseOver(mx, my)) return false;
        onClick(mx, my);
        return true;
    }

    /** A left click landed on the widget. */
    public void onClick(double mx, double my) {}
}
