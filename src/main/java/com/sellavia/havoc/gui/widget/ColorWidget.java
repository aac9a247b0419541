package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.gui.Ui;
import com.sellavia.havoc.platform.Sounds;
import com.sellavia.havoc.platform.render.Gfx;

import java.util.Locale;

import org.lwjgl.glfw.GLFW;

/**
 * A colour swatch that expands in place into a hue square, a hue bar, an optional alpha
 * bar, and a hex field - the expansion animates with the panel reflowing beneath it.
 *
 * <p>The expanded picker works in HSV.
 */
public final class ColorWidget extends SettingWidget<ColorSetting> {
    /* Expanded layout (relative to the row frame). */
    private static final float SQUARE_H = 40f;
    private static final float BAR      = 6f;
    private static final float HEX_H    = 12f;

    private boolean open;
    private final Anim.Smooth openAnim = new Anim.Smooth(0f, 16f);

    // HSV working state, kept in sync with the setting.
    private float hue, sat, val;
    private int   alpha   = 255;
    /**
     * The argb the HSV state last matched; draw() compares it with the setting to spot outside
     * changes.
     */
    private int   lastApplied;

    private int dragging;   // 0 none, 1 square, 2 hue bar, 3 alpha bar
    private final TextField hex = new TextField(9);

    public ColorWidget(ColorSetting setting) {
        super(setting);
        syncFromSetting();
        this.hex.onEnter(this::applyHex);
    }

    private void syncFromSetting() {
        int c = setting.argb();
        float[] hsv = Colors.toHsv(c);
        // A fully desaturated setting (white, black, grey) would otherwise zero the hue
        // on the next apply and silently shift the picker - keep the last real hue there.
        if (hsv[1] > 0.001f && hsv[2] > 0.001f) {
            hue = hsv[0];
        }
        sat   = hsv[1];
        val   = hsv[2];
        // Without alpha support the working alpha stays at 255.
        alpha = setting.allowAlpha() ? Colors.alpha(c) : 255;
        lastApplied = c;
    }

    private String hexString() {
        int c = setting.argb();
        // Without alpha only RRGGBB is shown, so 0xFF336699 becomes "#336699".
        return setting.allowAlpha() ? Colors.toHex(c)
                : String.format(Locale.ROOT, "#%06X", c & 0xFFFFFF);
    }

    /**
     * Height added below the 14px row when fully open: 40+3+6+3+3+12+4 = 71 with alpha, 62
     * without.
     */
    private float extra() {
        return SQUARE_H + 3f + (setting.allowAlpha() ? BAR + 3f : 0f)
                + 3f + HEX_H + 4f;
    }

    @Override
    public float height(float width) {
        // The row grows with the open animation, so the panel below reflows smoothly.
        return ROW + extra() * openAnim.get();
    }

    @Override
    protected void draw(Gfx g, float mx, float my) {
        // An external change (e.g. a reset) re-seats the HSV state.
        if (setting.argb() != lastApplied) {
            syncFromSetting();
        }
        // o is the open fraction; below 0.01 nothing past the swatch is drawn.
        float o = openAnim.target(open ? 1f : 0f).get();

        float hv = hover.get();
        // The hover tint is limited to the 14px header, so the open picker is never tinted.
        if (hv > 0.01f && Ui.in(mx, my, x, y, w, ROW)) {
            g.roundRect(x, y, w, ROW, 2f, Colors.withAlpha(Theme.text, Math.round(16f * hv)));
        }

        // Swatch, with a checker pattern behind a translucent colour.
        float sw = 14f;
        float sh = 8f;
        float sx = x + w - 4f - sw;
        float sy = y + (ROW - sh) / 2f;
        label(g, sx - x - 8f);

        if (setting.allowAlpha()) {
            checker(g, sx, sy, sw, sh);
        }
        g.roundRect(sx, sy, sw, sh, 2f, setting.argb());
        g.roundOutline(sx, sy, sw, sh, 2f, 1f / g.px, Colors.withAlpha(Theme.text, open ? 144 : 64));

        if (o < 0.01f) {
            return;
        }
        // Clipping to h, which is partial while animating, reveals the picker instead of letting
        // it spill over the rows below.
        g.pushClip(x, y, w, h);

        float top = y + ROW + 3f;
        float qx  = x + 4f;
        float qw  = w - 8f - BAR - 4f;

        // Saturation/value square.
        int pure = Colors.fromHsv(hue, 1f, 1f, 0xFF);
        // Left to right goes from white to the pure hue for saturation; the next gradient darkens
        // downward for value.
        g.gradientH(qx, top, qw, SQUARE_H, 0xFFFFFFFF, pure);
        g.gradientV(qx, top, qw, SQUARE_H, 0x00000000, 0xFF000000);
        g.roundOutline(qx, top, qw, SQUARE_H, 0f, 1f / g.px, Theme.outline);
        float cx = qx + sat * qw;
        float cy = top + (1f - val) * SQUARE_H;
        // A white ring inside a dark one stays legible on any colour underneath.
        g.roundOutline(cx - 2.5f, cy - 2.5f, 5f, 5f, 2.5f, 1f, 0xFFFFFFFF);
        g.roundOutline(cx - 3.5f, cy - 3.5f, 7f, 7f, 3.5f, 1f / g.px, 0x80000000);

        // Hue bar - six segments, since one gradient can only carry two stops.
        float hx = x + w - 4f - BAR;
        float seg = SQUARE_H / 6f;
        for (int i = 0; i < 6; i++) {
            // seg is 40 / 6, about 6.67; the extra 0.05 of overlap hides seams between segments.
            g.gradientV(hx, top + i * seg, BAR, seg + 0.05f, HUES[i], HUES[i + 1]);
        }
        // Hue from 0 to 1 maps to top..top + 40 on the bar.
        float hy = top + hue * SQUARE_H;
        g.rect(hx - 1f, hy - 0.75f, BAR + 2f, 1.5f, 0xFFFFFFFF);

        float next = top + SQUARE_H + 3f;

        if (setting.allowAlpha()) {
            float aw = w - 8f;
            checker(g, qx, next, aw, BAR);
            int opaque = setting.argb() | 0xFF000000;
            // The bar fades from the current colour at zero alpha to the same colour fully opaque.
            g.gradientH(qx, next, aw, BAR, opaque & 0x00FFFFFF, opaque);
            float ax = qx + ((alpha / 255f) * aw);
            g.rect(ax - 0.75f, next - 1f, 1.5f, BAR + 2f, 0xFFFFFFFF);
            next += BAR + 3f;
        }

        // The text is refreshed only while not editing, so typing is not overwritten every frame.
        if (!hex.focused()) {
            hex.setText(hexString());
        }
        hex.render(g, x + 4f, next, w - 8f, HEX_H, mx, my);

        g.popClip();
    }

    private static final int[] HUES = {
            0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000
    };

    /** A two-colour checker board, to read a colour's alpha against. */
    private static void checker(Gfx g, float x, float y, float w, float h) {
        g.rect(x, y, w, h, 0xFFBDBDBD);
        // Squares are half the bar height, giving exactly two rows; Math.min trims the last column
        // to the width.
        float s = h / 2f;
        int cols = (int) Math.ceil(w / s);
        for (int c = 0; c < cols; c++) {
            for (int r = 0; r < 2; r++) {
                if ((c + r) % 2 == 0) {
                    g.rect(x + c * s, y + r * s, Math.min(s, x + w - (x + c * s)), s, 0xFF7A7A7A);
                }
            }
        }
    }

    @Override
    public boolean mouseClicked(float mx, float my, int button) {
        // A click outside drops the hex field's focus without applying its text.
        if (!hovered(mx, my)) {
            hex.setFocused(false);
            return false;
        }
        if (Ui.in(mx, my, x, y, w, ROW)) {
            // Right click on the header resets; any other button toggles open.
            if (button == 1) {
                setting.reset();
                return true;
            }
            open = !open;
            hex.setFocused(false);
            Sounds.play(Sounds.Kind.CLICK);
            return true;
        }
        if (!open) {
            return false;
        }
        if (hex.mouseClicked(mx, my, button)) {
            return true;
        }

        float top = y + ROW + 3f;
        float qx  = x + 4f;
        float qw  = w - 8f - BAR - 4f;
        // The hit areas are padded by 2px so the edges can be grabbed.
        if (Ui.in(mx, my, qx - 2f, top - 2f, qw + 4f, SQUARE_H + 4f)) {
            dragging = 1;
        } else if (Ui.in(mx, my, x + w - 4f - BAR - 2f, top - 2f, BAR + 4f, SQUARE_H + 4f)) {
            dragging = 2;
        } else if (setting.allowAlpha()
                && Ui.in(mx, my, qx - 2f, top + SQUARE_H + 1f, w - 8f + 4f, BAR + 4f)) {
            dragging = 3;
        }
        if (dragging != 0) {
            mouseDragged(mx, my, button);
        }
        // Any click inside the open picker is consumed, even one that hits no control.
        return true;
    }

    @Override
    public void mouseDragged(float mx, float my, int button) {
        if (dragging == 0) {
            return;
        }
        float top = y + ROW + 3f;
        float qx  = x + 4f;
        float qw  = w - 8f - BAR - 4f;
        switch (dragging) {
            case 1 -> {
                sat = Anim.clamp01((mx - qx) / qw);
                val = 1f - Anim.clamp01((my - top) / SQUARE_H);
            }
            // Hue stays in [0, 0.9999]; the bottom of the bar never yields exactly 1.
            case 2 -> hue = Math.min(0.9999f, Anim.clamp01((my - top) / SQUARE_H));
            // Halfway along the bar gives round(0.5 * 255) = 128.
            case 3 -> alpha = Math.round(Anim.clamp01((mx - qx) / (w - 8f)) * 255f);
            default -> { }
        }
        apply();
    }

    @Override
    public void mouseReleased(float mx, float my, int button) {
        dragging = 0;
    }

    private void apply() {
        // Without alpha the colour is always opaque.
        int c = Colors.fromHsv(hue, sat, val, setting.allowAlpha() ? alpha : 0xFF);
        lastApplied = c;
        // Re-reading after set() means draw() sees no outside change, so it does not resync and
        // lose a hue kept for greys.
        setting.set(c);
        // Re-read the value the setting actually holds.
        lastApplied = setting.argb();
    }

    private void applyHex() {
        String text = hex.text().trim();
        int parsed = Colors.parseHex(text, setting.argb());
        if (!setting.allowAlpha()) {
            // No alpha channel to edit, so an AARRGGBB paste must not smuggle one in.
            parsed |= 0xFF000000;
        }
        setting.set(parsed);
        // HSV and lastApplied are reseated from the value just stored.
        syncFromSetting();
        hex.setFocused(false);
    }

    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        if (hex.focused()) {
            // Escape drops focus without applying the hex text; other keys go to the field.
            if (key == GLFW.GLFW_KEY_ESCAPE) {
                hex.setFocused(false);
                return true;
            }
            return hex.keyPressed(key, scan, mods);
        }
        return false;
    }

    @Override
    public boolean charTyped(char c, int mods) {
        if (!hex.focused()) {
            return false;
        }
        // The hex field takes hex digits and '#' only; other characters are swallowed.
        if (Character.digit(c, 16) < 0 && c != '#') {
            return true;
        }
        return hex.charTyped(c);
    }

    @Override
    public boolean capturesKeyboard() {
        return hex.focused();
    }

    @Override
    public void unfocus() {
        // Losing focus to another element commits pending hex text, unlike a click outside or
        // Escape.
        if (hex.focused()) {
            applyHex();
        }
    }

    @Override
    public String tooltip() {
        return setting.description();
    }
}
