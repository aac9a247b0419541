/*
 * Multi-line editable text box that wraps its own text into display lines and then draws, scrolls
 * and edits them. layout and wrapParagraph turn text into {start, end} index ranges stored in
 * lines, cached by text and width. render lays out at the current inner width, while the input
 * handlers call fresh to relayout at the last drawn width, so lines stay empty until the first
 * render. Edits that go through changed clamp the caret and set follow, so the next focused render
 * scrolls the caret into view. The static typing field records the last instance given focus, and
 * anyTyping reports whether it still has it.
 */
package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.gui.Ui;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.render.Gfx;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.SharedConstants;
import net.minecraft.client.gui.screens.Screen;

import org.lwjgl.glfw.GLFW;

/**
 * Multi-line text box. Manages its own word-wrap layout so the gui can measure and clip the
 * text itself. Fixed-size box, internal vertical scrolling, and the same caret polish as
 * {@link TextField}.
 */
public final class TextArea {

    /**
     * True only while the most recently focused area still holds focus; focusing another area
     * replaces typing, and unfocusing clears it only when this is the recorded instance.
     */
    public static boolean anyTyping() {
        return typing != null && typing.focused;
    }

    /**
     * Height of one display line; content height, caret rows, scroll steps and the row a click
     * lands on all step by this.
     */
    private static final float LINE  = 10F;
    private static final float PAD_X = 4F;
    private static final float PAD_Y = 3F;

    private String text = "";
    private int    cursor;
    private boolean focused;
    private boolean allSelected;

    /**
     * Set by edits, key presses and focus; the next focused render scrolls once so the caret line
     * is visible, then clears it.
     */
    private boolean follow;
    /**
     * Vertical content offset in pixels, clamped each render to 0 through content height minus
     * inner height.
     */
    private float   scroll;
    /**
     * Start of the caret blink cycle; reset on focus, edits and key presses so the caret shows at
     * once.
     */
    private long    blink = Anim.now();

    private final int      maxLength;
    private String         placeholder = "";
    private final Anim.Smooth focusAnim = new Anim.Smooth(0F, 16F);

    /** Last drawn bounds, for hit-testing. */
    public float x, y, w, h;

    /**
     * Display lines as {start, end} index pairs into text, rebuilt by layout; a line may be empty,
     * as for a blank paragraph.
     */
    private final List<int[]> lines = new ArrayList<>();
    /**
     * laidOut and laidOutW key the layout cache; -1 means no width is known yet, which keeps fresh
     * from laying out before the first render.
     */
    private String laidOut;
    private float  laidOutW = -1F;

    private static TextArea typing;

    public TextArea(int maxLength) { this.maxLength = maxLength; }

    public TextArea placeholder(String hint) {
        this.placeholder = hint;
        return this;
    }

    public String text() { return text; }

    public boolean focused() { return focused; }

    public void setFocused(boolean focus) {
        if (focus) typing = this;
        else if (typing == this) typing = null;
        this.focused = focus;
        if (!focus) allSelected = false;
        this.follow = focus;
        this.blink = Anim.now();
    }

    /** Sets the text wholesale and drops the caret at the end, without firing any callback. */
    public void setText(String value) {
        // Null becomes empty and longer input is cut to maxLength; follow makes the next focused
        // render scroll to the new end caret.
        this.text = value == null ? "" : value.length() > maxLength ? value.substring(0, maxLength) : value;
        this.cursor = text.length();
        this.allSelected = false;
        this.follow = true;
    }

    /** An edit happened - the single funnel for edits of {@link #text}. */
    private void changed(String value) {
        this.text = value;
        // Callers move cursor before calling, so this clamp only keeps the caret within the new
        // text.
        this.cursor = Math.max(0, Math.min(cursor, text.length()));
        this.blink = Anim.now();
        this.follow = true;
    }

    /** Width of one character, measured singly. Used for wrapping and caret placement. */
    private static float charW(char c) {
        return Mc.mc().f_91062_.m_92895_(String.valueOf(c));
    }

    /**
     * Sums single-character widths over [from, to), the same measure wrapping uses, so caret
     * offsets match where lines break.
     */
    private float widthOf(int from, int to) {
        float sum = 0F;
        for (int i = from; i < to; i++) sum += charW(text.charAt(i));
        return sum;
    }

    /** Lays {@link #text} out into display lines that fit in {@code maxW} (ranges as {@code {start, end}} into it). An explicit {@code '\n'} ends a paragraph and is not part of any range; a soft wrap breaks after the last space that fits, so that space stays on the upper line. */
    private void layout(float maxW) {
        // Skips the rebuild when neither text nor width changed, so calling this every frame is
        // cheap. Example: "ab\ncd" gives {0,2} and {3,5}; the newline at 2 is in neither range.
        if (text.equals(laidOut) && maxW == laidOutW) return;
        laidOut  = text;
        laidOutW = maxW;
        lines.clear();

        int pos = 0;
        while (true) {
            int nl      = text.indexOf('\n', pos);
            int lineEnd = nl < 0 ? text.length() : nl;
            wrapParagraph(pos, lineEnd, maxW);
            if (nl < 0) break;
            pos = nl + 1;
        }
    }

    /**
     * Greedy wrap of paragraph [a, b): each line takes characters while their summed width stays
     * within maxW, but always at least one, so a very narrow width still advances. With every
     * character measuring 6 and maxW 40, "ab cdefgh" fills to end 6, the last space is at 2, so
     * the first line is {0,3} and {3,9} fits whole.
     */
    private void wrapParagraph(int a, int b, float maxW) {
        // An empty paragraph still yields one empty line, giving the caret a row between
        // consecutive newlines.
        if (a == b) {
            lines.add(new int[] { a, a });
            return;
        }
        int start = a;
        while (start < b) {
            int   end = start;
            float wSum = 0F;
            while (end < b && (end == start || wSum + charW(text.charAt(end)) <= maxW)) {
                wSum += charW(text.charAt(end));
                end++;
            }
            if (end >= b) {
                lines.add(new int[] { start, b });
                break;
            }
            // lastIndexOf searches back from end, so it may hit the first character that did not
            // fit or a space before this line; space > start keeps only a break inside the line,
            // otherwise the line is cut hard at end.
            int space = text.lastIndexOf(' ', end);
            if (space >= start && space < end + 1 && space > start) end = space + 1;
            lines.add(new int[] { start, end });
            start = end;
        }
    }

    private void fresh() {
        // Relayouts at the last drawn width so input handlers see ranges matching the current
        // text; before any render it does nothing.
        if (laidOutW > 0F) layout(laidOutW);
    }

    private int lineOf(int index) {
        int best = 0;
        for (int i = 0; i < lines.size(); i++) if (lines.get(i)[0] <= index) best = i;
        return best;
    }

    /** Caret index on {@code line} nearest a mouse x, by measuring prefixes. A soft wrap's shared break index belongs at the next line's start, not at the end of the one above. */
    private int indexAt(int line, float px) {
        // Starting bestDist at |px| lets the line start win for clicks left of or near the first
        // character.
        int[] span = lines.get(Math.max(0, Math.min(line, lines.size() - 1)));
        int   best = span[0];
        float bestDist = Math.abs(px);
        float sum = 0F;      // incremental prefix width: avoids re-measuring the whole substring on every step
        for (int i = span[0]; i < span[1]; i++) {
            sum += charW(text.charAt(i));
            float d = Math.abs(sum - px);
            if (d < bestDist) {
                bestDist = d;
                best = i + 1;
            }
        }
        // Only a wrap makes the next line begin exactly at this one's end; a hard newline leaves a
        // one-index gap.
        boolean soft = line + 1 < lines.size() && lines.get(line + 1)[0] == span[1];
        if (soft && best == span[1] && best > span[0]) best--;   // prefer the start of the next (soft-wrapped) line over the end of this one; only when the line isn't empty
        return best;
    }

    /** Draws the box with its text, caret, selection and scrollbar. */
    public void render(Gfx g, float x, float y, float w, float h, float mx, float my) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;

        float f = focusAnim.target(focused ? 1F : 0F).get();
        float r  = Math.min(Ui.radius(), 8F);

        g.roundRect(x, y, w, h, r, Theme.inset);
        g.roundOutline(x, y, w, h, r, 1F / g.px, Colors.lerp(Theme.outline, Colors.withAlpha(Theme.accent, 176), f));

        float innerW = w - PAD_X * 2F - 3F;    // room for the scrollbar
        float innerH = h - PAD_Y * 2F;
        layout(innerW);

        float contentH  = lines.size() * LINE;
        float maxScroll = Math.max(0F, contentH - innerH);

        if (follow && focused) {
            float cy = lineOf(cursor) * LINE;
            if (cy - scroll < 0F) scroll = cy;
            if (cy + LINE - scroll > innerH) scroll = cy + LINE - innerH;
            follow = false;
        }
        // This clamp also catches scrollBy overshoot and content that shrank after an edit.
        scroll = Math.max(0F, Math.min(scroll, maxScroll));

        float tx = x + PAD_X;
        float ty0 = y + PAD_Y + 1F;      // row 0's first text line

        if (text.isEmpty()) g.text(g.trim(placeholder, innerW), tx, ty0, Theme.textFaint);

        g.pushClip(x + 1F, y + 1F, w - 2F, h - 2F);
        int cursorLine = focused ? lineOf(cursor) : -1;
        for (int i = 0; i < lines.size(); i++) {
            float lineY = ty0 + i * LINE - scroll;
            // Lines wholly outside the box are skipped; partly visible ones are cut by the clip.
            if (lineY + LINE < y || lineY > y + h) continue;
            int[] span = lines.get(i);
            String part = text.substring(span[0], span[1]);

            if (allSelected && !text.isEmpty() && !part.isEmpty()) g.rect(tx, lineY - 1F, g.width(part), 9F, Colors.withAlpha(Theme.accent, 85));
            if (!part.isEmpty()) g.text(part, tx, lineY, Theme.text);

            // The caret shows for 530 units of Anim.now() and hides for the next 530; its x is the
            // measured width from the line start to cursor.
            if (i == cursorLine && (Anim.now() - blink) / 530 % 2 == 0) g.rect(tx + widthOf(span[0], cursor), lineY - 1F, 1F, 9F, Theme.accent);
        }
        g.popClip();

        // Thumb height is the visible share of the track, at least 8. Example: innerH 40 with 10
        // lines gives contentH 100, barH 16, maxScroll 60; scroll 30 puts the thumb halfway down
        // the 24 free pixels.
        if (maxScroll > 0F) {
            float trackH = h - PAD_Y * 2F;
            float barH   = Math.max(8F, trackH * innerH / contentH);
            float barY   = y + PAD_Y + (trackH - barH) * (scroll / maxScroll);
            g.roundRect(x + w - 4F, barY, 2F, barH, 1F, Colors.withAlpha(Theme.text, 64));
        }
    }

    public boolean hovered(float mx, float my) {
        return Ui.in(mx, my, x, y, w, h);
    }

    public void scrollBy(double delta) {
        // Positive delta scrolls up, two lines per unit; render clamps the result.
        scroll -= (float) delta * LINE * 2F;
    }

    public boolean mouseClicked(float mx, float my, int button) {
        if (!hovered(mx, my)) {
            setFocused(false);
            return false;
        }
        setFocused(true);
        if (button == 1) {
            cursor = 0;
            changed("");
            return true;
        }
        fresh();
        if (lines.isEmpty()) return true;
        // Row from the click's y relative to the first line plus scroll, clamped to existing
        // lines; follow is cleared so a click never scrolls the view.
        int line = (int) Math.floor((my - (y + PAD_Y) + scroll) / LINE);
        cursor = indexAt(Math.max(0, Math.min(line, lines.size() - 1)), mx - (x + PAD_X));
        follow = false;
        return true;
    }

    public boolean keyPressed(int key, int scan, int mods) {
        if (!focused) return false;
        // Edits since the last frame would leave stale ranges for lineOf and indexAt, so relayout
        // first.
        fresh();
        boolean ctrl = Screen.m_96637_();
        blink = Anim.now();
        follow = true;

        // Select-all is a flag, not a range: the next insert replaces the whole text and Backspace
        // or Delete clear it, while caret keys drop it.
        if (ctrl && key == GLFW.GLFW_KEY_A) {
            allSelected = true;
            return true;
        }
        if (ctrl && key == GLFW.GLFW_KEY_C) {
            if (!text.isEmpty()) Mc.setClipboard(text);
            return true;
        }
        if (ctrl && key == GLFW.GLFW_KEY_X) {
            if (!text.isEmpty()) Mc.setClipboard(text);
            clearAll();
            return true;
        }
        if (ctrl && key == GLFW.GLFW_KEY_V) {
            insert(Mc.clipboard());
            return true;
        }

        switch (key) {
            case GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER -> insert("\n");
            case GLFW.GLFW_KEY_BACKSPACE -> {
                if (allSelected) clearAll();
                else if (cursor > 0) {
                    int from = ctrl ? wordStart(cursor) : cursor - 1;
                    String s = text.substring(0, from) + text.substring(cursor);
                    cursor = from;
                    changed(s);
                }
            }
            case GLFW.GLFW_KEY_DELETE -> {
                if (allSelected) clearAll();
                else if (cursor < text.length()) changed(text.substring(0, cursor) + text.substring(cursor + 1));
            }
            case GLFW.GLFW_KEY_LEFT    -> { allSelected = false; cursor = ctrl ? wordStart(cursor) : Math.max(0, cursor - 1); }
            case GLFW.GLFW_KEY_RIGHT   -> { allSelected = false; cursor = ctrl ? wordEnd(cursor) : Math.min(text.length(), cursor + 1); }
            // Keeps the caret's x offset within its line and picks the nearest index on the target
            // line; past the first or last line it jumps to the text's start or end.
            case GLFW.GLFW_KEY_UP, GLFW.GLFW_KEY_DOWN -> {
                allSelected = false;
                if (lines.isEmpty()) return true;
                int line = lineOf(cursor);
                int to   = line + (key == GLFW.GLFW_KEY_UP ? -1 : 1);
                if (to < 0) cursor = 0;
                else if (to >= lines.size()) cursor = text.length();
                else cursor = indexAt(to, widthOf(lines.get(line)[0], cursor));
            }
            // Home and End use the caret's display line, so on a wrapped paragraph they stop at
            // the wrap; with ctrl they go to the text's ends.
            case GLFW.GLFW_KEY_HOME    -> { allSelected = false; cursor = (ctrl || lines.isEmpty()) ? 0 : lines.get(lineOf(cursor))[0]; }
            case GLFW.GLFW_KEY_END     -> {
                allSelected = false;
                if (ctrl || lines.isEmpty()) cursor = text.length();
                else {
                    int line = lineOf(cursor);
                    int[] span = lines.get(line);
                    cursor = indexAt(line, widthOf(span[0], span[1]));
                }
            }
            case GLFW.GLFW_KEY_ESCAPE, GLFW.GLFW_KEY_TAB -> { return false; }     // Escape and Tab pass through; a text box doesn't eat them
        }
        return true;
    }

    public boolean charTyped(char c) {
        if (!focused) return false;
        // A rejected character is still reported as handled.
        if (!SharedConstants.m_136188_(c)) return true;
        insert(String.valueOf(c));
        return true;
    }

    private void clearAll() {
        allSelected = false;
        cursor = 0;
        changed("");
    }

    /** Keeps {@code '\n'}, folds {@code '\r'} to one, drops other disallowed chars, and inserts the rest at the caret, honouring the cap. */
    private void insert(String value) {
        if (value == null) return;
        StringBuilder clean = new StringBuilder();
        // A CR LF pair is folded first so it becomes one newline; a lone CR then becomes newline
        // and tab a space, and newline is kept even if the character check rejects it.
        for (char c : value.replace("\r\n", "\n").toCharArray()) {
            if (c == '\r') c = '\n';
            if (c == '\t') c = ' ';
            if (c == '\n' || SharedConstants.m_136188_(c)) clean.append(c);
        }

        String base = text;
        if (allSelected) {
            base = "";
            cursor = 0;
            allSelected = false;
        }
        // Room is counted against the text that remains, so select-all frees the whole cap.
        // Example: maxLength 10, 8 characters present and "abcd" pasted gives room 2 and inserts
        // "ab".
        int room = maxLength - base.length();
        if (room <= 0) return;
        String add = clean.length() > room ? clean.substring(0, room) : clean.toString();
        String result = base.substring(0, cursor) + add + base.substring(cursor);
        cursor += add.length();
        changed(result);
    }

    /**
     * Spaces and newlines both split words, so ctrl moves and deletes cross line breaks.
     */
    private static boolean gap(char c) { return c == ' ' || c == '\n'; }

    /**
     * Skips gaps left of from, then the word before them. Example: "foo bar" from 7 gives 4; from
     * 4 skips the space and returns 0.
     */
    private int wordStart(int from) {
        int i = from;
        while (i > 0 && gap(text.charAt(i - 1))) i--;
        while (i > 0 && !gap(text.charAt(i - 1))) i--;
        return i;
    }

    private int wordEnd(int from) {
        int i = from;
        while (i < text.length() && gap(text.charAt(i))) i++;
        while (i < text.length() && !gap(text.charAt(i))) i++;
        return i;
    }
}
