/*
 * Shows a text setting as a caption over a text field and keeps the two in sync: each edit in the
 * field is written to the setting through onChange, and while the field is unfocused it is
 * reloaded from the setting whenever they differ.
 */
package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.platform.render.Gfx;

import org.lwjgl.glfw.GLFW;

/** Widget for {@link TextSetting}: a caption and a {@link TextField} underneath. */
public final class TextWidget extends SettingWidget<TextSetting> {

    private final TextField field;

    public TextWidget(TextSetting setting) {
        super(setting);
        // setText runs after onChange is hooked but does not call it, so construction writes
        // nothing back.
        this.field = new TextField(setting.maxLength()).onChange(setting::set);
        this.field.setText(setting.get());
        // Enter only ends editing; each edit was already stored.
        this.field.onEnter(() -> field.setFocused(false));
    }

    @Override
    public float height(float width) { return ROW + 15F; }

    @Override
    protected void draw(Gfx g, float mx, float my) {
        // any outside edit replaces wholesale, cancelling selection
        if (!field.focused() && !field.text().equals(setting.get())) field.setText(setting.get());

        g.text(g.trim(setting.name(), w - 8F), x + 4F, y + 2F, Colors.lerp(Theme.textDim, Theme.text, hover.get()));

        field.render(g, x + 3F, y + 13F, w - 6F, 13F, mx, my);
    }

    @Override
    public boolean mouseClicked(float mx, float my, int button) { return field.mouseClicked(mx, my, button); }

    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        if (!field.focused()) return false;
        // The field returns false for Escape and keeps focus, so the widget unfocuses it here and
        // reports the key as handled.
        if (key == GLFW.GLFW_KEY_ESCAPE) { field.setFocused(false); return true; }
        return field.keyPressed(key, scan, mods);
    }

    @Override
    public boolean charTyped(char c, int mods) { return field.charTyped(c); }

    /**
     * Reports keyboard capture only while the field is focused.
     */
    @Override
    public boolean capturesKeyboard() { return field.focused(); }

    @Override
    public void unfocus() { field.setFocused(false); }
}
