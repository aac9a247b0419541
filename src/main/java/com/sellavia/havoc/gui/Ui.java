package com.sellavia.havoc.gui;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.platform.render.Gfx;
import com.sellavia.havoc.platform.render.Icon;

/** Shared drawing + scaling helpers. */
public final class Ui {

    private Ui() {
    }

    /**
     * Integer GUI scale picked from the framebuffer size, or the manual menu-scale setting.
     * Never zooms the panel past what the window can actually fit.
     */
    public static float scale(int fbWidth, int fbHeight) {

        int target = Math.max(1,
                Math.min(Math.round(fbHeight / 540.0F),
                        (int) Math.floor(fbWidth / 860.0F)));

        // Honor the manual preference (1x..4x); Auto keeps the window-fit value.
        switch (ClientSettings.get().menuScale.get()) {
            case "1x" -> target = 1;
            case "2x" -> target = 2;
            case "3x" -> target = 3;
            case "4x" -> target = 4;
            default -> { // Auto
            }
        }

        // Caps manual choices too: 4x on a 1280x720 framebuffer gives min(3, 2)=2, so it draws at
        // 2.
        int maxFit = Math.max(1, Math.min(fbWidth / 420, fbHeight / 260));
        return Math.max(1, Math.min(target, maxFit));
    }

    public static boolean in(float mx, float my, float x, float y, float w, float h) {
        // Half-open on the right and bottom, so two touching rects never both claim one point, and
        // a zero or negative size never hits.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    public static float radius() {
        return Theme.radius;
    }

    /** A raised rounded surface: soft shadow + card + hairline edge. */
    public static void card(Gfx g, float x, float y, float w, float h, float r) {
        g.shadow(x, y + 2, w, h, r, 12, 0x70000000);
        g.roundRect(x, y, w, h, r, Colors.withAlpha(Theme.background, 242));
        g.roundOutline(x, y, w, h, r, 1.0f / g.px, Theme.outline);
    }

    /** A theme-aware solid button with a hover-lit fill and centered label. */
    public static void button(Gfx g, float x, float y, float w, float h, String label,
                              float hover, boolean primary) {
        // Caps the corner radius at half the height so short buttons become pills instead of
        // overlapping corners.
        float r = Math.min(radius(), h / 2.0f);
        if (primary) {
            int accent = Theme.accent;
            // Bright accents darken on hover and dark ones lighten, so the hover change stays
            // visible either way.
            int dark = Colors.shade(accent, Colors.luminance(accent) > 0.6f ? -0.15f : 0.15f);
            g.roundRect(x, y, w, h, r, Colors.lerp(accent, dark, hover));
            g.textCentered(label, x + w / 2.0f, y + (h - 8.0f) / 2.0f, Theme.accentText);
        } else {
            g.roundRect(x, y, w, h, r,
                    Colors.lerp(Colors.withAlpha(Theme.text, 0x10), Colors.withAlpha(Theme.text, 0x22), hover));
            g.roundOutline(x, y, w, h, r, 1.0f / g.px, Theme.outline);
            // The idle label sits halfway between dim and full text, and hover takes it to full.
            int txt = Colors.lerp(Theme.textDim, Theme.text, 0.5f + hover * 0.5f);
            g.textCentered(label, x + w / 2.0f, y + (h - 8.0f) / 2.0f, txt);
        }
    }

    /** A theme-aware checkbox: a filled accent box with a vector check mark when on. */
    public static void checkbox(Gfx g, float x, float y, boolean checked, float hover) {
        float s = 9f;
        if (checked) {
            g.roundRect(x, y, s, s, 2.0f, Theme.accent);
            g.icon(Icon.CHECK, x + 0.5f, y + 0.5f, s - 1f, Theme.accentText);
        } else {
            // Hover raises the fill alpha from 0x10 up to 0x24.
            int fill = Colors.withAlpha(Theme.text, 0x10 + Math.round(hover * 0x14));
            g.roundRect(x, y, s, s, 2.0f, fill);
            g.roundOutline(x, y, s, s, 2.0f, 1.0f / g.px, Colors.withAlpha(Theme.text, 0x40));
        }
    }

    /** A rounded pill with small text in the given color; returns its width. */
    public static float tag(Gfx g, String text, float right, float centerY, int color) {
        float sc = g.smallScale();
        float tw = g.width(text) * sc;
        float h = 9.0f * sc + 2;
        // Adds 2 units of padding on each side. Callers lay out leftwards from right using the
        // returned width.
        float w = tw + 4;
        float x = right - w;
        g.roundRect(x, centerY - h / 2.0f, w, h, h / 2.0f, Colors.withAlpha(color, 38));
        g.textScaled(text, x + 2, centerY - h / 2.0f + 1.5f, sc, color);
        return w;
    }
}
