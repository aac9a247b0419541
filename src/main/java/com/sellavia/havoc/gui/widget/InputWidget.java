/*
 * A 29-high row with the label across the top and a 13-high text field below it, inset 3 units on
 * each side. Clicks, keys and characters are forwarded to the field, and the row holds the
 * keyboard while the field is focused.
 */
package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.platform.render.Gfx;

import org.lwjgl.glfw.GLFW;

/**
 * A labelled text input above its field.  By default Enter just defocuses the field.
 */
public final class InputWidget extends Element {
    private final String label;
    public final TextField field;

    public InputWidget(String label, String placeholder, int maxLength) {
        this.label = label;
        // The field is public so ExtraWidgets can replace this Enter handler with its own.
        this.field = new TextField(maxLength).placeholder(placeholder);
        // Enter confirms and defocuses.
        this.field.onEnter(() -> field.setFocused(false));
    }

    @Override
    public float height(float width) {
        return 29f;
    }

    @Override
    protected void draw(Gfx g, float mx, float my) {
        g.text(g.trim(label, w - 8f), x + 4f, y + 2f, Colors.lerp(Theme.textDim, Theme.text, hover.get()));
        field.render(g, x + 3f, y + 13f, w - 6f, 13f, mx, my);
    }

    @Override
    public boolean mouseClicked(float mx, float my, int button) {
        // Only the field decides whether a click is consumed, so a click on the label line may go
        // unconsumed.
        return field.mouseClicked(mx, my, button);
    }

    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        if (!field.focused()) {
            return false;
        }
        // Escape drops focus without running the Enter handler.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            field.setFocused(false);
            return true;
        }
        return field.keyPressed(key, scan, mods);
    }

    @Override
    public boolean charTyped(char c, int mods) {
        return field.charTyped(c);
    }

    @Override
    public boolean capturesKeyboard() {
        return field.focused();
    }

    @Override
    public void unfocus() {
        // Losing focus to another element only defocuses the field; unlike Enter, it leaves the
        // text as typed and runs no handler.
        field.setFocused(false);
    }
}
