/*
 * Shows a modal, searchable grid of entries that either picks one or toggles many, and hands every
 * outcome to callbacks the caller supplies. Each frame, renderUi recomputes the card and grid
 * geometry from the screen size. It then draws the header, tiles and scrollbar inside the intro
 * offset, and the tooltip outside it. The mouse, wheel and key handlers use the geometry from the
 * last rendered frame. Search edits and the Selected chip rebuild the shown list through refilter,
 * which also resets scrolling, while the spin map carries hover animation state from frame to
 * frame, keyed by entry.
 */
package com.sellavia.havoc.gui.screen;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.gui.Ui;
import com.sellavia.havoc.gui.UiScreen;
import com.sellavia.havoc.gui.widget.TextField;
import com.sellavia.havoc.platform.Sounds;
import com.sellavia.havoc.platform.render.Gfx;
import com.sellavia.havoc.platform.render.Icon;
import com.sellavia.havoc.platform.render.ItemModels;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntSupplier;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.ItemStack;

/**
 * A searchable grid of items, used for both picking one and toggling a set - flip
 * {@link #multi} and what a click does changes.
 * <p>
 * It draws as a modal card over a dimmed scrim. The hovered tile's item spins and grows.
 * <p>
 * Search words are AND-ed against each entry's name and id. The chip next to it is for one
 * thing: only what is already picked.
 */
public final class PickerScreen extends UiScreen {

    /**
     * One selectable thing. {@code haystack} is name and id folded together once,
     * lowercased, because it is matched against on every keystroke.
     */
    public record Entry(String id, String name, ItemStack icon, List<String> ids, String haystack) {
        /**
         * Builds the haystack as name, then a space, then id, so name "Oak Log" and id "oak_log"
         * give "oak log oak_log", and the query "log oak" matches because each word is a
         * substring.
         */
        public Entry(String id, String name, ItemStack icon, List<String> ids) {
            this(id, name, icon, ids, (name + " " + id).toLowerCase(Locale.ROOT));
        }
    }

    /**
     * The tile pitch is TILE + GAP = 29, and every grid, hit-test and scroll calculation steps by
     * that amount.
     */
    private static final float TILE = 26f;
    private static final float GAP = 3f;
    /**
     * Height kept above the grid for the title, status, search field and chips.
     */
    private static final float HEADER = 30f;
    private static final float PAD = 10f;
    /**
     * Width of the scrollbar; the grid gives up BAR + GAP beside it.
     */
    private static final float BAR = 4f;
    /** Item size inside a tile, before hover growth. */
    private static final float ITEM = 17f;
    /** How far a hovered item grows. */
    private static final float HOVER_GROW = 1.14f;
    /** Steady spin of the hovered item, degrees/second. */
    private static final float SPIN_SPEED = 65f;

    /**
     * Key codes compared against the key argument of onKey.
     */
    private static final int KEY_ESCAPE = 256;
    private static final int KEY_F = 70;
    private static final int KEY_ENTER = 257;
    private static final int KEY_PAGE_UP = 266;
    private static final int KEY_PAGE_DOWN = 267;
    private static final int KEY_HOME = 268;
    private static final int KEY_END = 269;

    private final String noun;
    private final List<Entry> all;
    /**
     * Decides how a click is understood and whether the Clear and Selected chips are drawn and
     * clickable.
     */
    private final boolean multi;
    private final boolean closeOnPick;
    /**
     * Never null, because the constructor replaces a null with a test that is always false.
     */
    private final Predicate<Entry> selected;
    private final Consumer<Entry> onPick;
    /** How many are picked, for the header status - null in single-pick mode. */
    private final IntSupplier count;
    /**
     * Runs on the confirming second Clear click; it is null in single mode, and the Clear hit
     * check also requires it to be non-null.
     */
    private final Runnable clear;

    private final TextField search;
    /**
     * The filtered view that the grid, status, hit-testing and Enter read; it starts as all and is
     * replaced, not edited, by refilter.
     */
    private List<Entry> shown;
    /** The "Selected" chip: show only what is picked. */
    private boolean onlySelected;

    /**
     * Eased scroll offset that chases scrollTarget; snap moves it straight to a value.
     */
    private final Anim.Smooth scroll = new Anim.Smooth(0f, 18f);
    /**
     * Scroll destination in pixels, kept by scrollTo between 0 and maxScroll.
     */
    private float scrollTarget;
    private boolean draggingBar;
    /**
     * Distance from the thumb's top to the cursor when a drag began, so the thumb does not jump
     * under the pointer.
     */
    private float barGrab;

    private final Anim.Timeline intro = new Anim.Timeline(240L);
    /**
     * Limits the intro restart and the open sound to the first onInit call.
     */
    private boolean opened;

    /**
     * Rotation, spin speed and inflation per tile, only for tiles that are or were hovered.
     * Entries remove themselves once they have settled flat.
     */
    private final Map<Entry, float[]> spin = new HashMap<>();
    /**
     * Time of the previous frame, turned into seconds for the spin animation.
     */
    private long lastFrame = Anim.now();
    /**
     * Tile under the cursor this frame, or null; it drives the spin and the tooltip.
     */
    private Entry hovered;
    /** The second click of "Clear", pending until this time passes. */
    private float clearConfirmUntil;

    // Per-frame geometry, refreshed on render.
    private float cx;
    private float cy;
    private float cw;
    private float ch;

    /**
     * Grid area inside the card: offX centres the columns within gw, and cols stays at least 1, so
     * dividing by it never divides by zero.
     */
    private float gx;
    private float gy;
    private float gw;
    private float gh;
    private float offX;
    private int cols = 1;

    /**
     * Header hit boxes, written by layout and drawHeader and read by onClick; the chip and Clear
     * boxes only change in multi mode.
     */
    private float closeX;
    private float closeY;
    private float chipX;
    private float chipW;
    private float clearX;
    private float clearW;
    private float chipY;

    /**
     * Copies the entries and wires the search field so that every text change refilters and Enter
     * picks the first shown entry, if there is one; List.copyOf rejects a null list or null
     * elements.
     */
    private PickerScreen(Screen parent, String title, String noun, List<Entry> entries, boolean multi,
                         boolean closeOnPick, Predicate<Entry> selected, Consumer<Entry> onPick,
                         IntSupplier count, Runnable clear) {
        super(title, parent);
        this.noun = noun;
        this.all = List.copyOf(entries);
        this.multi = multi;
        this.closeOnPick = closeOnPick;
        this.selected = selected == null ? e -> false : selected;
        this.onPick = onPick;
        this.count = count;
        this.clear = clear;
        this.shown = all;

        this.search = new TextField(48).placeholder("Search " + noun).icon(Icon.SEARCH);
        this.search.onChange(s -> refilter());
        this.search.onEnter(() -> {
            if (!shown.isEmpty()) click(shown.get(0));
        });
    }

    /** Pick any number - a click toggles. Stays open. */
    public static PickerScreen multi(Screen parent, String title, String noun, List<Entry> entries,
                                     Predicate<Entry> selected, Consumer<Entry> toggle,
                                     IntSupplier count, Runnable clear) {
        // Multi mode never closes on a pick, so closeOnPick is passed as false.
        return new PickerScreen(parent, title, noun, entries, true, false, selected, toggle, count, clear);
    }

    /** Pick one. A click hands it over, and closes the screen if {@code closeOnPick} is set. */
    public static PickerScreen single(Screen parent, String title, String noun, List<Entry> entries,
                                      Predicate<Entry> current, Consumer<Entry> pick, boolean closeOnPick) {
        // Single mode passes no count and no clear, which drops the picked-count status and
        // disables the Clear button.
        return new PickerScreen(parent, title, noun, entries, false, closeOnPick, current, pick, null, null);
    }

    public static void open(PickerScreen screen) {
        Minecraft.m_91087_().m_91152_(screen);
    }

    @Override
    protected void onInit() {
        // If onInit runs again, the flag skips replaying the intro and the sound.
        if (!opened) {
            opened = true;
            intro.restart(false);
            Sounds.play(Sounds.Kind.MENU_OPEN);
        }
    }

    private void refilter() {
        // An empty query yields no words, so every entry passes except those the Selected chip
        // hides.
        String q = search.text().trim().toLowerCase(Locale.ROOT);
        String[] words = q.isEmpty() ? new String[0] : q.split("\\s+");
        List<Entry> out = new ArrayList<>();
        for (Entry e : all) {
            if (onlySelected && !isSelected(e)) continue;
            boolean ok = true;
            for (String w : words) {
                if (!e.haystack().contains(w)) {
                    ok = false;
                    break;
                }
            }
            // An entry stays only if every word is a substring of its haystack.
            if (ok) out.add(e);
        }
        shown = out;
        // Because the list changed, scrolling jumps to the top at once instead of easing.
        scrollTarget = 0f;
        scroll.snap(0f);
    }

    private boolean isSelected(Entry e) {
        // A throwing predicate counts as not selected, so drawing and filtering carry on.
        try {
            return selected.test(e);
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    private void click(Entry e) {
        Sounds.play(Sounds.Kind.CLICK);
        // A failing callback shows an error notification; with closeOnPick set, the screen still
        // closes afterwards.
        try {
            onPick.accept(e);
        } catch (RuntimeException ex) {
            Notifications.error("Havoc", "That did not work.");
        }
        if (closeOnPick) m_7379_();
    }

    private void layout() {
        // The card is at most 620 by 420, with at least 12 px of margin on each side; at W=640, cw
        // is 616 and gw is 616-20-4-3=589.
        cw = Math.min(W - 24f, 620f);
        ch = Math.min(H - 24f, 420f);
        cx = Math.round((W - cw) / 2f);
        cy = Math.round((H - ch) / 2f);

        gx = cx + PAD;
        gy = cy + HEADER;
        gw = cw - PAD * 2 - BAR - GAP;
        gh = ch - HEADER - PAD;

        // Adding GAP lets the last column drop its trailing gap: gw=589 gives floor(592/29)=20
        // columns and offX=round((589-577)/2)=6.
        cols = Math.max(1, (int) Math.floor((gw + GAP) / (TILE + GAP)));
        offX = Math.round((gw - (cols * (TILE + GAP) - GAP)) / 2f);

        closeX = cx + cw - PAD - 16f;
        closeY = cy + 7f;
        chipY = closeY;
    }

    private float contentHeight() {
        // Rows round up, so 45 entries in 20 columns give 3 rows and a height of 3*29-3+2=86,
        // while an empty list gives 0.
        int rows = (shown.size() + cols - 1) / cols;
        return Math.max(0f, rows * (TILE + GAP) - GAP + 2f);
    }

    private float maxScroll() {
        // With gh=296, a list that is 86 px high cannot scroll, while 1000 px of content allows
        // 704.
        return Math.max(0f, contentHeight() - gh);
    }

    private void scrollTo(float target) {
        // The target is clamped first, and it is snapped when animation is off so the view moves
        // at once.
        scrollTarget = Math.max(0f, Math.min(maxScroll(), target));
        scroll.target(scrollTarget);
        if (!Anim.enabled()) scroll.snap(scrollTarget);
    }

    private Entry entryAt(float mx, float my) {
        if (!Ui.in(mx, my, gx, gy, gw, gh)) return null;
        float lx = mx - gx - offX;
        // Adds the scroll offset and removes the grid's 1 px top inset, so rows line up with
        // tileY.
        float ly = my - gy + scroll.get() - 1f;
        if (lx < 0 || ly < 0) return null;
        // For lx=30, col is 1 and the offset of 1 lies inside the tile; for lx=27.5, col is 0 and
        // 27.5 exceeds 26, so it falls in the gap.
        int col = (int) Math.floor(lx / (TILE + GAP));
        int row = (int) Math.floor(ly / (TILE + GAP));
        if (col >= cols) return null;
        // In the gap is nothing at all - a click there should be no click.
        if (lx - col * (TILE + GAP) > TILE || ly - row * (TILE + GAP) > TILE) return null;
        int i = row * cols + col;
        // Spots past the last index in a short final row return null.
        return i >= 0 && i < shown.size() ? shown.get(i) : null;
    }

    @Override
    protected void renderUi(Gfx g, float mx, float my, float pt) {
        // Layout runs every frame so size changes apply at once, and the target is clamped again
        // in case the list shrank or the window grew.
        layout();
        if (scrollTarget > maxScroll()) scrollTo(maxScroll());

        long now = Anim.now();
        // Frame time in seconds, clamped to 0..0.1 so that a stalled frame cannot make the spin
        // leap.
        float dt = Math.max(0f, Math.min(0.1f, (now - lastFrame) / 1000f));
        lastFrame = now;
        // t eases from 0 to 1 over the intro; the card starts 10 px low and sits 5 px low at
        // t=0.5.
        float t = Anim.easeOutCubic(intro.progress());

        // A scrim that deepens while the card rises.
        g.gradientV(0, 0, W, H,
                Colors.withAlpha(0xFF000000, Math.round(112 * t)),
                Colors.withAlpha(0xFF000000, Math.round(168 * t)));

        // The offset set here is undone in finally, even when a draw throws.
        g.g.m_280168_().m_85836_();
        g.g.m_280168_().m_252880_(0, Math.round((1f - t) * 10f), 0);
        try {
            Ui.card(g, cx, cy, cw, ch, Theme.radius + 2);
            drawHeader(g, mx, my);

            // No tile is hovered while the scrollbar is dragged, so nothing spins or shows a
            // tooltip during the drag.
            hovered = draggingBar ? null : entryAt(mx, my);
            // Spin updates after hit-testing, so drawGrid uses this frame's hover.
            updateSpin(dt);
            drawGrid(g, mx, my);
            drawBar(g, mx, my);
        } finally {
            g.g.m_280168_().m_85849_();
        }

        // The tooltip goes over everything, outside the card's intro offset.
        if (hovered != null) drawTooltip(g, hovered, mx, my);
    }

    private void drawHeader(Gfx g, float mx, float my) {
        float ty = cy + 11f;
        g.text(this.f_96539_.getString(), cx + PAD + 2, ty, Theme.text);

        // The status starts 8 px right of the title and is vertically centred for its smaller
        // scale.
        float after = cx + PAD + 2 + g.width(this.f_96539_.getString()) + 8f;
        String status = status();
        if (status != null) {
            float sc = g.smallScale();
            g.textScaled(status, after, ty + (8f - 7f * sc) / 2f + 0.5f, sc, Theme.textFaint);
        }

        // Right to left: close, then search, then the chips in front of it.
        boolean overClose = Ui.in(mx, my, closeX, closeY, 16f, 16f);
        if (overClose) g.roundRect(closeX, closeY, 16f, 16f, 3, Colors.withAlpha(Theme.text, 24));
        g.icon(Icon.CLOSE, closeX + 3.5f, closeY + 3.5f, 9f, overClose ? Theme.text : Theme.textDim);

        // The search field is min(150, 0.32 of cw) wide, so 150 at cw=616.
        float searchW = Math.min(150f, cw * 0.32f);
        float sx = closeX - 6f - searchW;
        search.render(g, sx, closeY, searchW, 16f, mx, my);

        float right = sx - 6f;
        if (multi) {
            // Reads "Sure?" while a first Clear click is still waiting for its confirmation.
            String cl = clearConfirmUntil > Anim.now() ? "Sure?" : "Clear";
            clearW = g.width(cl) + 14f;
            clearX = right - clearW;
            boolean overClear = Ui.in(mx, my, clearX, chipY, clearW, 16f);
            Ui.button(g, clearX, chipY, clearW, 16f, cl, overClear ? 1f : 0f, false);

            // The chip sits 4 px left of Clear, and both are sized from their measured label
            // widths plus 14 px.
            right = clearX - 4f;
            String chip = "Selected";
            chipW = g.width(chip) + 14f;
            chipX = right - chipW;
            boolean overChip = Ui.in(mx, my, chipX, chipY, chipW, 16f);
            Ui.button(g, chipX, chipY, chipW, 16f, chip, overChip ? 1f : 0f, onlySelected);
        }
    }

    private String status() {
        // The picked count in multi mode comes first, then the match count while searching, then
        // the total followed by the noun.
        if (multi && count != null) return count.getAsInt() + " selected";
        if (!search.text().isBlank()) return shown.size() + " found";
        return shown.size() + " " + noun;
    }

    /**
     * The hovered tile spins and inflates, everything else winds down to flat-and-still.
     * The wind-down counts to a whole number of turns: a tile should never settle at 213 degrees.
     */
    private void updateSpin(float dt) {
        // Only the hovered tile needs a fresh state; s[0] is the angle, s[1] the speed and s[2]
        // the growth from 0 to 1.
        if (hovered != null) spin.computeIfAbsent(hovered, k -> new float[3]);

        var it = spin.entrySet().iterator();
        while (it.hasNext()) {
            var me = it.next();
            float[] s = me.getValue();
            if (me.getKey() == hovered) {
                // Speed eases toward SPIN_SPEED and growth toward 1, each step capped at the whole
                // remaining gap; the angle wraps at 720 so it stays small.
                s[1] += (SPIN_SPEED - s[1]) * Math.min(1f, dt * 2.2f);
                s[0] = (s[0] + s[1] * dt) % 720f;
                s[2] += (1f - s[2]) * Math.min(1f, dt * 10f);
            } else {
                s[1] = 0f;
                // Settles to the nearest multiple of 360, so 213 heads to 360 and 170 heads to 0,
                // while the speed drops to 0 at once.
                float rest = Math.round(s[0] / 360f) * 360f;
                s[0] += (rest - s[0]) * Math.min(1f, dt * 6f);
                s[2] += (0f - s[2]) * Math.min(1f, dt * 10f);
                // The entry is removed only once it is near rest and almost shrunk, which keeps
                // the map small.
                if (Math.abs(rest - s[0]) < 0.3f && s[2] < 0.01f) it.remove();
            }
        }
    }

    private void drawGrid(Gfx g, float mx, float my) {
        if (shown.isEmpty()) {
            String msg = onlySelected && search.text().isBlank() ? "Nothing selected yet." : "No " + noun + " found.";
            g.textCentered(msg, gx + gw / 2f, gy + gh / 2f - 4f, Theme.textFaint);
            return;
        }

        // Only visible rows are drawn: at sc=100 and gh=296 that is rows 3 to 14, indices 60 up to
        // 300, capped by the list size.
        float sc = scroll.target(scrollTarget).get();
        int firstRow = (int) Math.max(0, Math.floor((sc - 1) / (TILE + GAP)));
        int lastRow = (int) Math.ceil((sc + gh) / (TILE + GAP));
        int from = firstRow * cols;
        int to = Math.min(shown.size(), (lastRow + 1) * cols);

        g.pushClip(gx - 2, gy, gw + 4, gh);
        try {
            // Tile backgrounds brighten and gain an outline as the hover grows.
            for (int i = from; i < to; i++) {
                Entry e = shown.get(i);
                float tx = tileX(i);
                float ty = tileY(i, sc);
                boolean sel = isSelected(e);
                float grow = growOf(e);
                // Selected tiles use the accent colour with more alpha, and growth adds up to 20
                // alpha, or 18 when unselected.
                int bg = sel
                        ? Colors.withAlpha(Theme.accent, 44 + Math.round(grow * 20))
                        : Colors.withAlpha(Theme.text, 10 + Math.round(grow * 18));
                g.roundRect(tx, ty, TILE, TILE, 3, bg);
                if (sel) {
                    g.roundOutline(tx, ty, TILE, TILE, 3, 1f / g.px, Colors.withAlpha(Theme.accent, 192));
                } else if (grow > 0.02f) {
                    g.roundOutline(tx, ty, TILE, TILE, 3, 1f / g.px, Colors.withAlpha(Theme.text, Math.round(grow * 48)));
                }
            }

            // Items on top of every background - a neighbour's fill must not be able to cut
            // across a swollen item.
            for (int i = from; i < to; i++) {
                Entry e = shown.get(i);
                float[] s = spin.get(e);
                float angle = s == null ? 0f : s[0];
                // The item size goes from 17 to about 19.4 as growth eases to 1.
                float size = ITEM * (1f + (HOVER_GROW - 1f) * Anim.easeOutCubic(s == null ? 0f : s[2]));
                try {
                    ItemModels.draw(g, e.icon(), tileX(i) + TILE / 2f, tileY(i, sc) + TILE / 2f, size, angle);
                } catch (RuntimeException ignored) {
                    // An item that fails to draw must not take the screen down.
                }
            }

            // Marks above the items, with the depth buffer cleared first so the item models
            // cannot hide them.
            g.g.m_280262_();
            RenderSystem.clear(256, Minecraft.f_91002_);
            for (int i = from; i < to; i++) {
                if (isSelected(shown.get(i))) {
                    // The check badge sits in the tile's top-right corner, 1 px inside.
                    float bx = tileX(i) + TILE - 8f;
                    float by = tileY(i, sc) + 1f;
                    g.roundRect(bx, by, 7f, 7f, 3.5f, Theme.accent);
                    g.icon(Icon.CHECK, bx + 0.5f, by + 0.5f, 6f, Theme.accentText);
                }
            }
        } finally {
            g.popClip();
        }
    }

    /**
     * Growth of a tile from 0 to 1, or 0 when it has no spin state.
     */
    private float growOf(Entry e) {
        float[] s = spin.get(e);
        return s == null ? 0f : s[2];
    }

    private float tileX(int i) {
        return gx + offX + (i % cols) * (TILE + GAP);
    }

    private float tileY(int i, float sc) {
        // The 1 px top inset matches entryAt and the extra 2 px in contentHeight.
        return gy + 1f + (i / cols) * (TILE + GAP) - sc;
    }

    private void drawBar(Gfx g, float mx, float my) {
        float max = maxScroll();
        // No bar is drawn when everything fits.
        if (max <= 0) return;
        float bx = gx + gw + GAP;
        float trackH = gh;
        // The thumb shows the visible share but is never under 18 px, so gh=296 over 1000 px of
        // content gives about 87.6.
        float thumbH = Math.max(18f, trackH * gh / contentHeight());
        float thumbY = gy + (trackH - thumbH) * (scroll.get() / max);
        boolean over = draggingBar || Ui.in(mx, my, bx - 2f, gy, BAR + 4f, trackH);
        g.roundRect(bx, gy, BAR, trackH, BAR / 2f, Colors.withAlpha(Theme.text, 12));
        g.roundRect(bx, thumbY, BAR, thumbH, BAR / 2f, Colors.withAlpha(Theme.text, over ? 96 : 54));
    }

    /**
     * A hand-drawn tooltip with the name and, if it differs, the id. The depth buffer is
     * cleared first so the item models cannot cover it.
     */
    private void drawTooltip(Gfx g, Entry e, float mx, float my) {
        g.g.m_280262_();
        RenderSystem.clear(256, Minecraft.f_91002_);

        float sc = g.smallScale();
        String name = e.name();
        String id = e.id();
        // The id line appears only when the id is non-blank and differs from the name, ignoring
        // case.
        boolean showId = !id.isBlank() && !id.equalsIgnoreCase(name);
        float w = Math.max(g.width(name), showId ? g.width(id) * sc : 0f) + 10f;
        float h = showId ? 10f + 7f * sc + 7f : 16f;

        float x = mx + 10f;
        float y = my + 12f;
        // Flips left or up when it would come within 3 px of an edge, then clamps to at least 3
        // and rounds to whole pixels.
        if (x + w > W - 3) x = mx - w - 4f;
        if (y + h > H - 3) y = my - h - 4f;
        x = Math.round(Math.max(3f, x));
        y = Math.round(Math.max(3f, y));

        g.shadow(x, y + 1f, w, h, 3, 6, 0x60000000);
        g.roundRect(x, y, w, h, 3, Colors.withAlpha(Theme.background, 245));
        g.roundOutline(x, y, w, h, 3, 1f / g.px, Theme.outline);
        g.text(name, x + 5f, y + 4f, Theme.text);
        if (showId) g.textScaled(id, x + 5f, y + 14f, sc, Theme.textFaint);
    }

    @Override
    protected boolean onClick(float mx, float my, int button) {
        // The search field gets the first chance at a click, and any button other than the left
        // one is then swallowed.
        if (search.mouseClicked(mx, my, button)) return true;
        if (button != 0) return true;

        // Checks run close, chip, Clear, scrollbar, then tiles, and the first match returns.
        if (Ui.in(mx, my, closeX, closeY, 16f, 16f)) {
            m_7379_();
            return true;
        }
        if (multi && Ui.in(mx, my, chipX, chipY, chipW, 16f)) {
            Sounds.play(Sounds.Kind.CLICK);
            onlySelected = !onlySelected;
            refilter();
            return true;
        }
        if (multi && clear != null && Ui.in(mx, my, clearX, chipY, clearW, 16f)) {
            Sounds.play(Sounds.Kind.CLICK);
            // A second click within 2.5 seconds runs clear; otherwise this click opens the
            // confirmation window.
            if (clearConfirmUntil > Anim.now()) {
                clearConfirmUntil = 0;
                clear.run();
                // While filtered to "Selected" the list is now empty, so show that.
                if (onlySelected) refilter();
            } else {
                clearConfirmUntil = Anim.now() + 2500L;
            }
            return true;
        }

        // The scrollbar: grab the thumb, or jump to where the track was clicked.
        float bx = gx + gw + GAP;
        if (maxScroll() > 0 && Ui.in(mx, my, bx - 2f, gy, BAR + 4f, gh)) {
            float thumbH = Math.max(18f, gh * gh / contentHeight());
            float thumbY = gy + (gh - thumbH) * (scroll.get() / maxScroll());
            draggingBar = true;
            // Grabbing the thumb keeps the cursor's offset within it, while clicking the track
            // centres the thumb on the cursor.
            barGrab = my >= thumbY && my <= thumbY + thumbH ? my - thumbY : thumbH / 2f;
            dragBar(my);
            return true;
        }

        Entry e = entryAt(mx, my);
        if (e != null) {
            click(e);
            // Deselecting in "Selected only" mode removes the tile - refilter without
            // jumping back to the top.
            if (multi && onlySelected && !isSelected(e)) refilterKeepScroll();
        }
        // Clicks in gaps or empty space are still consumed.
        return true;
    }

    private void refilterKeepScroll() {
        // scrollTo clamps the old position to the shorter list, and the snap avoids a visible
        // ease.
        float keep = scrollTarget;
        refilter();
        scrollTo(keep);
        scroll.snap(scrollTarget);
    }

    private void dragBar(float my) {
        float thumbH = Math.max(18f, gh * gh / contentHeight());
        // Maps the thumb's top across the free track to 0..1, and the max with 1 avoids a division
        // by zero when the thumb fills the track.
        float f = (my - barGrab - gy) / Math.max(1f, gh - thumbH);
        scrollTo(f * maxScroll());
        scroll.snap(scrollTarget);
    }

    @Override
    protected void onDrag(float mx, float my, int button) {
        if (draggingBar) dragBar(my);
    }

    @Override
    protected void onRelease(float mx, float my, int button) {
        // Any release ends a drag, whichever button it was.
        draggingBar = false;
    }

    @Override
    protected boolean onScroll(float mx, float my, double delta) {
        // One wheel notch moves two rows, 58 px, and a positive delta scrolls up.
        scrollTo(scrollTarget - (float) delta * (TILE + GAP) * 2f);
        return true;
    }

    @Override
    protected boolean onKey(int key, int scan, int mods) {
        if (key == KEY_ESCAPE) {
            // Escape steps back: it clears the text, or else unfocuses the search field, or else
            // calls m_7379_.
            if (!search.text().isEmpty()) { search.setText(""); refilter(); }
            else if (search.focused()) search.setFocused(false);
            else m_7379_();
            return true;
        }
        // A focused search field sees keys first, and only the keys it leaves unhandled fall
        // through.
        if (search.focused() && search.keyPressed(key, scan, mods)) return true;

        if (key == KEY_F && m_96637_()) {
            search.setFocused(true);
            return true;
        }

        // Paging moves 90% of the grid height, so about one row stays in view.
        if (key == KEY_PAGE_DOWN) scrollTo(scrollTarget + gh * 0.9f);
        else if (key == KEY_PAGE_UP) scrollTo(scrollTarget - gh * 0.9f);
        else if (key == KEY_HOME) scrollTo(0);
        else if (key == KEY_END) scrollTo(maxScroll());
        else if (key == KEY_ENTER && !shown.isEmpty()) click(shown.get(0));
        // Every key is consumed, whether handled or not.
        return true;
    }

    @Override
    protected boolean onChar(char c, int mods) {
        if (search.focused()) return search.charTyped(c);
        // While the search field is unfocused, typing a letter, digit or underscore focuses it and
        // passes the character on.
        if (Character.isLetterOrDigit(c) || c == '_') {
            search.setFocused(true);
            return search.charTyped(c);
        }
        return false;
    }

    @Override
    public void m_7379_() {
        // The close button, Escape and closeOnPick all reach this method, so they all play the
        // close sound.
        Sounds.play(Sounds.Kind.MENU_CLOSE);
        super.m_7379_();
    }
}
