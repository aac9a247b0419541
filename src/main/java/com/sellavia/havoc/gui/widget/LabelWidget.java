/*
 * A non-interactive text row whose text is read from a supplier on every measure and draw, so
 * changed content is laid out again each frame. The lines method wraps by comparing candidate
 * lines against the width, and both height and draw call it, so the row height matches the lines
 * drawn. The header variant uses the accent color, more top padding and a thin rule after the
 * text.
 */
package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.render.Gfx;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import net.minecraft.client.gui.Font;

/** A static caption: inline notes, sub-headers, row labels. */
public final class LabelWidget extends Element {
    private final Supplier<String> text;
    private IntSupplier color = () -> Theme.textDim;
    private boolean header;

    public LabelWidget(String text) { this(() -> text); }
    public LabelWidget(Supplier<String> text) { this.text = text; }

    public static LabelWidget header(String text) {
        LabelWidget l = new LabelWidget(text);
        l.header = true;
        l.color = () -> Theme.accent;
        return l;
    }

    public LabelWidget color(IntSupplier c) { this.color = c; return this; }

    /** Word-wraps the text at the column width. */
    private List<String> lines(float width) {
        String s = text.get();
        // Null or empty text gives no lines, and height then returns 2.
        if (s == null || s.isEmpty()) return List.of();
        Font font = Mc.mc().f_91062_;
        List<String> lines = new ArrayList<>();
        for (String paragraph : s.split("\n")) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                String test = line.length() == 0 ? word : line + " " + word;
                // A word joins the line if the result fits within the width minus the 4-pixel
                // inset on each side, or if the line is still empty. A single word wider than the
                // column therefore sits alone on its line, untrimmed.
                if (font.m_92895_(test) <= width - 8f || line.length() == 0) {
                    line.setLength(0);
                    line.append(test);
                } else {
                    lines.add(line.toString());
                    line.setLength(0);
                    line.append(word);
                }
            }
            // Each paragraph's last line is added even when empty, so "a\n\nb" yields the three
            // lines "a", "" and "b".
            lines.add(line.toString());
        }
        return lines;
    }

    @Override public float height(float width) {
        int n = lines(width).size();
        // Each line takes 10 pixels, plus 8 of padding for a header or 3 otherwise; two plain
        // lines give 23.
        return n == 0 ? 2f : n * 10 + (header ? 8 : 3);
    }

    @Override
    protected void draw(Gfx g, float mx, float my) {
        List<String> lines = lines(w);
        float ty = y + (header ? 6 : 1);
        for (String line : lines) {
            g.text(line, x + 4f, ty, color.getAsInt());
            ty += 10f;
        }
        if (header && !lines.isEmpty()) {
            float lw = g.width(lines.get(lines.size() - 1)) + 8f;
            // The rule starts 8 past the width of the last line and spans the rest of the row
            // minus 4, clamped to zero length.
            g.rect(x + lw, y + 9.5f, Math.max(0, w - lw - 4f), 1f / g.px, Theme.outline);
        }
    }

    @Override public boolean hovered(float mx, float my) { return false; } // info never captures input
}
