// Stand-in for Minecraft/Forge (not the real game): a plain Font that lets Havoc run here.
package net.minecraft.client.gui;

import net.minecraft.ChatFormatting;

/**
 * The text renderer, with a fixed advance: every shown character is {@link #ADVANCE} pixels wide,
 * a line {@link #LINE_HEIGHT} high; § codes take no width.
 */
public class Font {
    /** Pixels per character. */
    public static final int ADVANCE = 6;
    /** Pixels per line. */
    public static final int LINE_HEIGHT = 9;

    /** lineHeight. */
    public final int lineHeight = LINE_HEIGHT;

    /** width(text): shown characters times the advance; null is 0 wide. */
    public int m_92895_(String text) {
        // Every character is a fixed width here; the game sums each glyph's advance from the
        // loaded font.
        if (text == null) return 0;
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == ChatFormatting.PREFIX_CODE && i + 1 < text.length()) i++;
            else w += ADVANCE;
        }
        return w;
    }

    /** plainSubstrByWidth(text, maxWidth): the longest start of the text that fits the width. */
    public String m_92834_(String text, int maxWidth) {
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == ChatFormatting.PREFIX_CODE && i + 1 < text.length()) {
                i++;
                continue;
            }
            if (w + ADVANCE > maxWidth) return text.substring(0, i);
            w += ADVANCE;
        }
        return text;
    }

    /** How text is drawn over the world (plain text here). */
    public enum DisplayMode { NORMAL, SEE_THROUGH, POLYGON_OFFSET }

    /** drawInBatch(text, x, y, color, shadow, pose, buffers, mode, background, light): kept as drawn; the x after it. */
    public int drawInBatch(String text, float x, float y, int color, boolean shadow, org.joml.Matrix4f pose,
                           net.minecraft.client.renderer.MultiBufferSource buffers, DisplayMode mode, int background, int light) {
        // Nothing is rendered: buffers, mode, background and light are ignored and the string is
        // only recorded, where the game draws glyphs.
        org.joml.Vector4f p = pose.transform(new org.joml.Vector4f(x, y, 0f, 1f));
        GuiGraphics.drawnStrings().add(new GuiGraphics.DrawnString(text, p.x, p.y, color, shadow));
        return (int) x + m_92895_(text);
    }

    /** drawInBatch of a formatted sequence: its characters drawn as one string. */
    public int drawInBatch(net.minecraft.util.FormattedCharSequence text, float x, float y, int color, boolean shadow,
                           org.joml.Matrix4f pose, net.minecraft.client.renderer.MultiBufferSource buffers,
                           DisplayMode mode, int background, int light) {
        StringBuilder s = new StringBuilder();
        text.m_13731_((index, style, codePoint) -> {
            s.appendCodePoint(codePoint);
            return true;
        });
        return drawInBatch(s.toString(), x, y, color, shadow, pose, buffers, mode, background, light);
    }

    public Font() {}
}
