// Stand-in for Minecraft/Forge (not the real game): a plain GuiEventListener that lets Havoc run here.
package net.minecraft.client.gui.components.events;

/**
 * Receives input. Each method answers whether it handled the input; a listener that does not
 * take a kind of input leaves the default, which handles nothing.
 */
public interface GuiEventListener {
    /** mouseClicked(x, y, button). */
    default boolean m_6375_(double x, double y, int button) { return false; }

    /** mouseReleased(x, y, button). */
    default boolean m_6348_(double x, double y, int button) { return false; }

    /** mouseDragged(x, y, button, dx, dy). */
    default boolean m_7979_(double x, double y, int button, double dx, double dy) { return false; }

    /** mouseScrolled(x, y, delta). */
    default boolean m_6050_(double x, double y, double delta) { return false; }

    /** keyPressed(key, scancode, modifiers). */
    default boolean m_7933_(int key, int scancode, int modifiers) { return false; }

    /** keyReleased(key, scancode, modifiers). */
    default boolean m_7920_(int key, int scancode, int modifiers) { return false; }

    /** charTyped(c, modifiers). */
    default boolean m_5534_(char c, int modifiers) { return false; }

    /** True when the point is over this listener. */
    default boolean isMouseOver(double x, double y) { return false; }

    /** Gives or takes the keyboard focus. */
    default void setFocused(boolean focused) {}

    /** isFocused. */
    default boolean m_93696_() { return false; }
}
