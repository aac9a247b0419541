// Stand-in for Minecraft/Forge (not the real game): a plain RecipeBookComponent that lets Havoc run here.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/**
 * The recipe book panel: hidden until toggled; while shown, its search box (field
 * {@code searchBox}, read by a mixin accessor) takes clicks, keys and typed characters.
 */
public class RecipeBookComponent implements GuiEventListener {
    private EditBox searchBox;
    /**
     * Changed only by setVisible; the game reads it from the player's recipe book settings.
     */
    private boolean visible;

    /** Makes the search box for a screen of the given size. */
    public void init(Font font, int width, int height) {
        searchBox = new EditBox(font, width / 2 - 64, height / 2 - 71, 81, 14, Component.m_237113_("Search..."));
        searchBox.setMaxLength(50);
        searchBox.setVisible(visible);
    }

    /** isVisible. */
    public boolean m_100385_() { return visible; }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (searchBox != null) searchBox.setVisible(visible);
    }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        // Only the search box takes clicks; the game's panel also handles its tabs, pages and
        // recipes.
        if (!visible || searchBox == null) return false;
        boolean hit = searchBox.m_6375_(x, y, button);
        searchBox.setFocused(hit);
        return hit;
    }

    @Override
    public boolean m_7933_(int key, int scancode, int modifiers) {
        return visible && searchBox != null && searchBox.m_7933_(key, scancode, modifiers);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        return visible && searchBox != null && searchBox.m_5534_(c, modifiers);
    }

    @Override
    public boolean isMouseOver(double x, double y) {
        return visible && searchBox != null && searchBox.isMouseOver(x, y);
    }
}
