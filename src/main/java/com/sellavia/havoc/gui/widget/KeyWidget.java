/*
 * A settings row that records a key or mouse-button binding into a KeySetting. A left click
 * toggles a listening flag. While it is set, the next key press stores that key (Delete or
 * Backspace clears the bind, Escape only cancels), and a click with button 2 or higher stores a
 * mouse bind through KeySetting.mouse. A right click clears the bind. Drawing reads the same flag
 * to show "Press..." with a pulsing outline, and capturesKeyboard reports it to the caller.
 */
package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.setting.KeySetting;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.Sounds;
import com.sellavia.havoc.platform.render.Gfx;

import org.lwjgl.glfw.GLFW;

/** Click, press a key (or click a mouse button to bind that). Right-click clears. */
public final class KeyWidget extends SettingWidget<KeySetting> {
    private boolean listening;
    /**
     * Anim.now() time until which typed characters are still consumed. A key press that ends
     * listening sets it 150 ahead, so the character event from that same press is swallowed too.
     */
    private long swallowCharsUntil;
    private final String label;

    public KeyWidget(KeySetting setting) { this(setting, setting.name()); }
    /** A bind whose label differs from the underlying setting's name. */
    public KeyWidget(KeySetting setting, String label) { super(setting); this.label = label; }

    @Override public float height(float width) { return ROW; }

    @Override
    protected void draw(Gfx g, float mx, float my) {
        rowBackground(g, ROW);
        String value = listening ? "Press..." : (setting.isBound() ? Mc.keyName(setting.key()) : "None");
        // The value box gets at most half the row width minus 8, but never less than 24; for
        // example, w = 120 gives 52.
        value = g.trim(value, Math.max(24f, w * 0.5f - 8f));
        float vw = g.width(value) + 8f;
        // The box is right-aligned 4 from the row edge and inset 2 at top and bottom; the label is
        // trimmed to whatever is left of it.
        float bx = x + w - 4f - vw, by = y + 2, bh = ROW - 4;

        g.text(g.trim(label, bx - x - 8f), x + 4f, textY(y, ROW),
                Colors.lerp(Theme.textDim, Theme.text, hover.get()));
        int box = listening ? Colors.withAlpha(Theme.accent, 64) : Colors.withAlpha(Theme.text, 20);
        g.roundRect(bx, by, vw, bh, 2f, box);
        if (listening) {
            // The pulse swings between 0 and 1 with a period of about 1005 time units, so the
            // outline alpha runs from 96 to 240.
            float pulse = 0.5f + 0.5f * (float) Math.sin(Anim.now() / 160.0);
            g.roundOutline(bx, by, vw, bh, 2f, 1f / g.px, Colors.withAlpha(Theme.accent, 96 + Math.round(pulse * 144)));
        }
        g.text(value, bx + 4f, textY(y, ROW), listening ? Theme.accent : (setting.isBound() ? Theme.text : Theme.textFaint));
    }

    @Override
    public boolean mouseClicked(float mx, float my, int button) {
        // While listening, buttons 2 and up bind even when the cursor is outside the row;
        // bindMouse refuses left and right, which fall through to the normal handling.
        if (listening && bindMouse(button)) return true;
        // A click elsewhere cancels listening and is not consumed.
        if (!hovered(mx, my)) { listening = false; return false; }
        // Right-click clears and stops listening; any other button toggles listening, which starts
        // or cancels it.
        if (button == 1) { setting.clear(); listening = false; }
        else listening = !listening;
        Sounds.play(Sounds.Kind.CLICK);
        return true;
    }

    /** Bind a mouse button other than left/right (2+) while listening; left/right belong to the click handler. */
    @Override
    public boolean bindMouse(int button) {
        if (!listening || button < 2) return false;
        setting.set(KeySetting.mouse(button));
        listening = false;
        Sounds.play(Sounds.Kind.CLICK);
        return true;
    }

    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        if (!listening) return false;
        // Delete and Backspace clear the bind; Escape cancels.
        if (key == GLFW.GLFW_KEY_DELETE || key == GLFW.GLFW_KEY_BACKSPACE) setting.clear();
        else if (key != GLFW.GLFW_KEY_ESCAPE) setting.set(key);
        listening = false;
        // Escape, clear and set all end listening the same way, so each opens the
        // character-swallow window.
        swallowCharsUntil = Anim.now() + 150;
        Sounds.play(Sounds.Kind.CLICK);
        return true;
    }

    @Override
    public boolean charTyped(char c, int mods) {
        // Characters are consumed while listening and during the short window after a bind.
        return listening || Anim.now() < swallowCharsUntil;
    }

    @Override public boolean capturesKeyboard() { return listening; }
    @Override public void unfocus() { listening = false; }
    @Override public String tooltip() { return setting.description(); }
}
