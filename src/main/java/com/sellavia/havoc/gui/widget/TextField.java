/*
 * Single-line editable text box with a horizontal scroll that follows the caret, an optional
 * leading icon, and callbacks for edits and Enter. Edits routed through changed clamp the caret,
 * restart the blink and pass the new text to onChange; setText bypasses it and fires nothing.
 * render stores the drawn bounds that hovered and mouseClicked test later, and recomputes scroll
 * each frame from the caret position. The static typing field tracks the last focused field, and
 * anyTyping also consults TextArea.
 */
package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.gui.Ui;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.render.Gfx;
import com.sellavia.havoc.platform.render.Icon;

import java.util.function.Consumer;

import net.minecraft.SharedConstants;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

import org.lwjgl.glfw.GLFW;

/**
 * Single-line text box. Owns its own state - caret, selection (all-selected model), scroll, and a
 * blink timer - and drives plain edits from key/char events itself.
 *
 * <p>Framework-free: render/hit-test/key/char are plain calls, so a screen can host
 * one outside the widget tree.</p>
 */
public final class TextField {

    private String  text = "";
    private int     cursor;
    private boolean focused;
    private boolean allSelected;
    private float   scroll;
    private long    blink = Anim.now();

    private final int      maxLength;
    private String         placeholder = "";
    private Icon           icon;
    /**
     * No-op defaults so changed and Enter can call these without null checks.
     */
    private Consumer<String> onChange  = s -> {};
    private Runnable       onEnter     = () -> {};
    private final Anim.Smooth  focusAnim = new Anim.Smooth(0F, 16F);

    /** Last drawn bounds, for hit-testing. */
    public float x, y, w, h;

    public TextField(int maxLength) { this.maxLength = maxLength; }

    public TextField placeholder(String hint)      { this.placeholder = hint; return this; }
    public TextField icon(Icon value)             { this.icon = value; return this; }
    public TextField onChange(Consumer<String> callback) { this.onChange = callback; return this; }
    public TextField onEnter(Runnable action)     { this.onEnter = action; return this; }

    public String  text() { return text; }
    public boolean focused() { return focused; }
    /**
     * Last instance given focus; unfocusing a different field leaves it unchanged.
     */
    private static TextField typing;

    // Is a text box focused and ready for the character/key callbacks, or is it safe to act on raw key bindings (hotkeys, number keys, etc.)?
    public static boolean anyTyping() { return (typing != null && typing.focused) || TextArea.anyTyping(); }

    public void setFocused(boolean focus) {
        if (focus) typing = this;
        else if (typing == this) typing = null;
        this.focused = focus;
        if (!focus) allSelected = false;
        this.blink = Anim.now();
    }

    /** Replaces the text wholesale and drops the caret at the end, without firing {@code onChange}. */
    public void setText(String value) {
        // Cut to maxLength, caret at the end, select-all dropped; onChange is not called.
        this.text = value == null ? "" : value.length() > maxLength ? value.substring(0, maxLength) : value;
        this.cursor = text.length();
        this.allSelected = false;
    }

    /** An edit happened: the single funnel through {@link #text} + {@code onChange}. */
    private void changed(String value) {
        this.text = value;
        this.cursor = Math.max(0, Math.min(cursor, text.length()));
        this.blink = Anim.now();
        onChange.accept(text);
    }

    // --- drawing ----------------------------------------------------------------------

    public void render(Gfx g, float x, float y, float w, float h, float mx, float my) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;

        float f = focusAnim.target(focused ? 1F : 0F).get();
        // Radius capped at half the height, so the box is at most pill-shaped.
        float r = Math.min(Ui.radius(), h / 2F);

        g.roundRect(x, y, w, h, r, Theme.inset);
        g.roundOutline(x, y, w, h, r, 1F / g.px, Colors.lerp(Theme.outline, Colors.withAlpha(Theme.accent, 176), f));

        float tx = x + 4F;
        if (icon != null) {
            g.icon(icon, x + 3F, y + (h - 9F) / 2F, 9F, Colors.lerp(Theme.textFaint, Theme.text, f));
            // With an icon, text starts at 15 instead of 4; mouseClicked uses the same offsets.
            tx = x + 15F;
        }
        float innerW = (x + w - 4F) - tx;
        float ty = y + (float) Math.floor((h - 7F) / 2F);

        if (text.isEmpty()) {
            g.text(g.trim(placeholder, innerW), tx, ty, Theme.textFaint);
        }

        float cursorX = g.width(text.substring(0, Math.min(cursor, text.length())));
        // Keeps the caret between 0 and innerW - 1, then pulls back so no empty space shows past
        // the text end. Example: innerW 100, text width 150, caret at end gives scroll 51;
        // deleting to width 120 leaves 120 - 51 = 69, under 99, so scroll becomes 21.
        if (cursorX - scroll > innerW - 1F) scroll = cursorX - innerW + 1F;
        if (cursorX - scroll < 0F) scroll = cursorX;
        if (g.width(text) - scroll < innerW - 1F) scroll = Math.max(0F, g.width(text) - innerW + 1F);
        // Unfocused, the text shows from its start, trimmed to fit.
        if (!focused) scroll = 0F;

        // The clip is one pixel wider than innerW so a caret at the right edge stays visible.
        g.pushClip(tx, y, innerW + 1F, h);
        if (allSelected && !text.isEmpty()) {
            g.rect(tx - scroll, ty - 1F, g.width(text), 9F, Colors.withAlpha(Theme.accent, 85));
        }
        if (!text.isEmpty()) {
            String shown = focused ? text : g.trim(text, innerW);
            g.text(shown, tx - scroll, ty, Theme.text);
        }
        if (focused && (Anim.now() - blink) / 530 % 2 == 0) {
            g.rect(tx + cursorX - scroll, ty - 1F, 1F, 9F, Theme.accent);
        }
        g.popClip();
    }

    public boolean hovered(float mx, float my) { return Ui.in(mx, my, x, y, w, h); }

    // --- input ------------------------------------------------------------------------

    /** Left clicks focus and place the caret; a right click focuses and clears. Returns true if it handled the click. */
    public boolean mouseClicked(float mx, float my, int button) {
        boolean inside = hovered(mx, my);
        if (!inside) { setFocused(false); return false; }
        if (button == 1) {              // right claims click too and clears the box
            setFocused(true);
            changed("");
            return true;
        }
        setFocused(true);
        allSelected = false; // the click places the caret, so typing inserts there
        float tx = x + (icon != null ? 15 : 4);
        // Screen x becomes a text offset by subtracting the text start and adding scroll.
        cursor = indexAt(mx - tx + scroll);
        return true;
    }

    /**
     * Tries every caret position 0 through length and keeps the one whose prefix width is closest
     * to px; ties keep the earlier index, and empty text returns 0.
     */
    private int indexAt(float px) {
        Font font = Mc.mc().f_91062_;
        int   best = 0;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i <= text.length(); i++) {
            float d = Math.abs(font.m_92895_(text.substring(0, i)) - px);
            if (d < bestDist) { bestDist = d; best = i; }
        }
        return best;
    }

    /** @return true if the key belongs to the field (so the screen shouldn't also act on it). */
    public boolean keyPressed(int key, int scan, int mods) {
        if (!focused) return false;
        boolean ctrl = Screen.m_96637_();
        blink = Anim.now();

        if (ctrl && key == GLFW.GLFW_KEY_A) { allSelected = true; return true; }
        if (ctrl && key == GLFW.GLFW_KEY_C) { if (!text.isEmpty()) Mc.setClipboard(text); return true; }
        if (ctrl && key == GLFW.GLFW_KEY_X) { if (!text.isEmpty()) Mc.setClipboard(text); allSelected = false; cursor = 0; changed(""); return true; }
        if (ctrl && key == GLFW.GLFW_KEY_V) { insert(Mc.clipboard()); return true; }

        switch (key) {
            // Enter runs onEnter and inserts nothing.
            case GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER -> onEnter.run();
            case GLFW.GLFW_KEY_BACKSPACE -> {
                if (allSelected) { allSelected = false; cursor = 0; changed(""); }
                else if (cursor > 0) {
                    int from = ctrl ? wordStart(cursor) : cursor - 1;
                    String s = text.substring(0, from) + text.substring(cursor);
                    cursor = from;
                    changed(s);
                }
            }
            case GLFW.GLFW_KEY_DELETE -> {
                if (allSelected) { allSelected = false; cursor = 0; changed(""); }
                else if (cursor < text.length()) changed(text.substring(0, cursor) + text.substring(cursor + 1));
            }
            case GLFW.GLFW_KEY_LEFT  -> { allSelected = false; cursor = ctrl ? wordStart(cursor) : Math.max(0, cursor - 1); }
            case GLFW.GLFW_KEY_RIGHT -> { allSelected = false; cursor = ctrl ? wordEnd(cursor) : Math.min(text.length(), cursor + 1); }
            case GLFW.GLFW_KEY_HOME  -> { allSelected = false; cursor = 0; }
            case GLFW.GLFW_KEY_END   -> { allSelected = false; cursor = text.length(); }
            case GLFW.GLFW_KEY_ESCAPE, GLFW.GLFW_KEY_TAB -> { return false; }      // Escape and Tab pass through; a text box doesn't eat them
        }
        // Every other key counts as handled while focused, even one with no action.
        return true;
    }

    /** @return true if the char belongs to the field. */
    public boolean charTyped(char c) {
        if (!focused) return false;
        if (!SharedConstants.m_136188_(c)) return true;
        insert(String.valueOf(c));
        return true;
    }

    private void insert(String value) {
        if (value == null) return;
        StringBuilder clean = new StringBuilder();
        for (char c : value.toCharArray()) {
            // Line breaks and tabs become spaces so pasted text stays on one line; then only
            // characters passing the check are kept.
            if (c == '\n' || c == '\r' || c == '\t') c = ' ';
            if (SharedConstants.m_136188_(c)) clean.append(c);
        }

        String base = text;
        if (allSelected) {
            base = "";
            cursor = 0;
            allSelected = false;
        }
        // Room is counted against the text that remains, so select-all frees the whole cap; when
        // full, nothing changes and onChange does not fire.
        int room = maxLength - base.length();
        if (room <= 0) return;
        String add = clean.length() > room ? clean.substring(0, room) : clean.toString();
        String result = base.substring(0, cursor) + add + base.substring(cursor);
        cursor += add.length();
        changed(result);
    }

    /**
     * Words split only on spaces here. Example: "ab cd" from 5 gives 3; from 3 skips the space and
     * returns 0.
     */
    private int wordStart(int from) {
        int i = from;
        while (i > 0 && text.charAt(i - 1) == ' ') i--;
        while (i > 0 && text.charAt(i - 1) != ' ') i--;
        return i;
    }

    private int wordEnd(int from) {
        int i = from;
        while (i < text.length() && text.charAt(i) == ' ') i++;
        while (i < text.length() && text.charAt(i) != ' ') i++;
        return i;
    }
}
