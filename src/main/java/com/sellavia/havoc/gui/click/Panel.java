/*
 * Draws one category panel with its module rows and handles scrolling, collapsing and dragging.
 * Each render filters and sorts the rows by the search query, measures their animated heights,
 * clamps scroll to the room below the panel, and records drawY, contentH and totalH, which
 * contains, overHeader and clickContent later read. A header press runs beginDrag, drag and
 * endDrag in that order: less than 3 units of movement counts as a click and toggles collapse,
 * while a real move stores the position in the shared panel state and marks the config dirty.
 */
package com.sellavia.havoc.gui.click;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.gui.Ui;
import com.sellavia.havoc.gui.widget.ElementList;
import com.sellavia.havoc.platform.Sounds;
import com.sellavia.havoc.platform.render.Gfx;
import com.sellavia.havoc.platform.render.Icon;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** One draggable category panel of the click gui. */
final class Panel {

    /**
     * Fixed panel width, also the initial width each row uses for its settings hit test.
     */
    static final float W = 112;
    static final float HEADER = 18;

    final Category category;
    /**
     * Per-category state from client settings (collapsed, position, moved); changes here are
     * followed by ConfigManager.markDirty.
     */
    final ClientSettings.PanelState state;
    final List<ModuleRow> rows = new ArrayList<>();

    /**
     * Panel position without the slide offset.
     */
    float x, y;
    float limit;                 // bottom bound for panels not yet moved; 0 uses the screen height
    /**
     * scroll is the target offset, clamped on every render; scrollAnim eases the drawn offset
     * toward it.
     */
    private float scroll;
    private final Anim.Smooth scrollAnim = new Anim.Smooth(0f, 22f);
    private final Anim.Smooth open;
    private final Anim.Smooth headerHover = new Anim.Smooth(0f, 18f);
    /**
     * Rows from the last render; clickContent walks this list, so clicks match what was drawn.
     */
    private List<ModuleRow> visible = List.of();
    /**
     * drawY includes the slide; contentH is the visible content scaled by the open animation;
     * totalH adds the header.
     */
    float drawY, totalH, contentH;
    private float maxScroll;

    // drag
    private boolean moved;
    /**
     * pressX and pressY mark the press for the 3-unit threshold; grabX and grabY keep the
     * pointer's offset from the corner so the panel does not jump to the cursor.
     */
    private float pressX, pressY, grabX, grabY;

    Panel(Category category) {
        this.category = category;
        this.state = ClientSettings.get().panel(category.id());
        for (Module m : Modules.of(category)) rows.add(new ModuleRow(m));
        // Starts at the saved collapse state, so a panel opened with the screen does not animate.
        this.open = new Anim.Smooth(state.collapsed ? 0f : 1f, 14f);
    }

    private List<ModuleRow> filtered(String query) {
        // Case-insensitive substring match on the name; a blank query keeps every row.
        String needle = query.trim().toLowerCase(Locale.ROOT);
        List<ModuleRow> list = new ArrayList<>();
        for (ModuleRow r : rows) {
            if (needle.isEmpty() || r.module.name().toLowerCase(Locale.ROOT).contains(needle)) {
                list.add(r);
            }
        }
        // Favorites first, since false sorts before true, then by name ignoring case; a favorite
        // Zoom comes before Aim, and Aim before Blink.
        list.sort(Comparator.<ModuleRow, Boolean>comparing(r -> !r.module.isFavorite())
                .thenComparing(r -> r.module.name(), String.CASE_INSENSITIVE_ORDER));
        return list;
    }

    void render(Gfx g, ClickGuiScreen screen, float slide, float mx, float my, String query, boolean locked, float screenH) {
        boolean searching = !query.isBlank();
        visible = filtered(query);
        // Searching opens every panel, so results are never hidden behind a collapsed header.
        float openT = open.target(state.collapsed && !searching ? 0f : 1f).get();
        // slide shifts only the drawn position; y itself is unchanged.
        float py = y + slide;
        drawY = py;

        // 4 of padding plus each row's animated height, or 14 more for the empty text.
        float content = 4;
        if (visible.isEmpty()) content += 14;
        for (ModuleRow r : visible) content += r.height(W);

        // Panels the user has not moved stop at limit when one is set; others stop at the screen
        // height.
        float bottom = (limit > 0 && !state.moved) ? limit : screenH;
        // Room runs from under the header to 6 above the bottom, never less than 30; y 20 and
        // bottom 300 give 300 - 38 - 6 = 256.
        float maxVisible = Math.max(HEADER + 12, bottom - (y + HEADER) - 6);
        // scroll is clamped again here because filtering or collapsing rows can shrink the
        // content.
        maxScroll = Math.max(0, content - maxVisible);
        scroll = Math.max(0, Math.min(scroll, maxScroll));
        float sc = scrollAnim.target(scroll).get();
        contentH = Math.min(content, maxVisible) * openT;
        totalH = HEADER + contentH;

        float r = Ui.radius();

        g.shadow(x, py + 2, W, totalH, r, 10, 0x50000000);
        g.roundRect(x, py, W, totalH, r, Theme.panel);

        boolean overHeader = Ui.in(mx, my, x, py, W, HEADER);
        float hh = headerHover.target(overHeader ? 1f : 0f).get();
        // The header's bottom corners round only when the panel is closed down to the header.
        float hr = contentH < 1 ? r : 0;
        // Hover shifts the header 7 percent toward the text color while keeping the header's
        // alpha.
        int headerColor = Colors.lerp(Theme.header, Colors.withAlpha(Colors.lerp(Theme.header, Theme.text, 0.07f), Colors.alpha(Theme.header)), hh);
        g.roundRect(x, py, W, HEADER, r, r, hr, hr, headerColor);

        g.icon(Icon.byName(category.icon), x + 5, py + 4.5f, 9, Theme.accent);
        g.text(g.trim(category.displayName, W - 50), x + 18, py + 5, Theme.text);
        if (locked) {
            g.icon(Icon.LOCK, x + W - 14, py + 4.5f, 9, Theme.textDim);
            if (overHeader) screen.hint(this, "Needs OP.");
        } else {
            // chevron rotates from right to down as the panel opens
            g.g.m_280168_().m_85836_();
            g.g.m_280168_().m_252880_(x + W - 10, py + 9, 0);
            g.g.m_280168_().m_252781_(Axis.f_252403_.m_252977_(-90f * (1f - openT)));
            // An 8-wide icon drawn at -4, -4 is centered on the origin set just above.
            g.icon(Icon.CHEVRON_DOWN, -4, -4, 8, Colors.lerp(Theme.textFaint, Theme.text, hh));
            g.g.m_280168_().m_85849_();
            int on = 0;
            // Counts enabled modules among all rows, not only those matching the search.
            for (ModuleRow row : rows) if (row.module.isEnabled()) on++;
            if (on > 0) Ui.tag(g, String.valueOf(on), x + W - 18, py + 9, Theme.accent);
            if (overHeader) screen.hint(this, "Drag to move.");
        }

        if (contentH > 0.5f) {
            g.rect(x, py + HEADER, W, 1f / g.px, Theme.outline);
            g.pushClip(x, py + HEADER, W, contentH);
            boolean inContent = Ui.in(mx, my, x, py + HEADER, W, contentH);
            // Outside the content rows get a far-off pointer, so nothing shows hover.
            float cmx = inContent ? mx : -9999, cmy = inContent ? my : -9999;
            // Rows start 2 below the header, shifted up by the eased scroll.
            float ry = py + HEADER + 2 - sc;
            if (visible.isEmpty()) {
                g.textCentered(searching ? "No matches" : "Nothing here yet", x + W / 2f, ry + 4, Theme.textFaint);
            }
            for (int i = 0; i < visible.size(); i++) {
                ModuleRow row = visible.get(i);
                float rh = row.height(W);
                // Rows entirely above or below the clip, with 1 unit of margin, are skipped.
                if (ry + rh >= py + HEADER - 1 && ry <= py + HEADER + contentH + 1) {
                    row.render(g, screen, x, ry, W, cmx, cmy, !locked);
                } else {
                    row.y = -9999; // never hover what's off-clip
                }
                ry += rh;
            }
            g.popClip();

            if (maxScroll > 0.5f) {
                // Thumb length is the visible share of the track, at least 10, placed by eased
                // scroll over maxScroll; contentH 100 and content 200 give track 96, thumb 48, and
                // 24 down at half scroll.
                float track = contentH - 4;
                float thumb = Math.max(10, track * Math.min(1, contentH / content));
                float ty = py + HEADER + 2 + (track - thumb) * (sc / maxScroll);
                g.roundRect(x + W - 3, ty, 1.5f, thumb, 0.75f, Colors.withAlpha(Theme.text, 64));
            }
        }

        g.roundOutline(x, py, W, totalH, r, 1f / g.px, Theme.outline);
    }

    /**
     * Uses drawY and totalH from the last render, so hits follow the slide and collapse.
     */
    boolean contains(float mx, float my) { return Ui.in(mx, my, x, drawY, W, totalH); }

    boolean overHeader(float mx, float my) { return Ui.in(mx, my, x, drawY, W, HEADER); }

    /** Routes a click to the module under it; returns the settings the rest of the drag edits. */
    ElementList clickContent(float mx, float my, int button) {
        // Only clicks inside the content area count; the first visible row whose header or open
        // area holds the point handles it.
        if (!Ui.in(mx, my, x, drawY + HEADER, W, contentH)) return null;
        for (ModuleRow row : visible) {
            if (row.overHeader(mx, my) || row.overSettings(mx, my)) {
                return row.mouseClicked(mx, my, button);
            }
        }
        return null;
    }

    void scrollBy(double delta) {
        // Each wheel unit moves 18; positive delta scrolls up, and the result stays within 0 and
        // the maxScroll from the last render.
        scroll = (float) Math.max(0, Math.min(maxScroll, scroll - delta * 18));
    }

    void toggleCollapse() {
        state.collapsed = !state.collapsed;
        ConfigManager.markDirty();
        Sounds.play(Sounds.Kind.CLICK);
    }

    // ----- dragging -----

    void beginDrag(float mx, float my) {
        moved = false;
        pressX = mx;
        pressY = my;
        grabX = mx - x;
        grabY = my - y;
    }

    void drag(float mx, float my, float screenW, float screenH) {
        // Nothing moves until the pointer has gone 3 units (x plus y distance) from the press;
        // after that moved stays true until the next beginDrag.
        if (!moved && Math.abs(mx - pressX) + Math.abs(my - pressY) < 3) return;
        moved = true;
        // Clamped so the full width and the header stay on screen, then rounded to whole units.
        x = Math.round(Math.max(0, Math.min(screenW - W, mx - grabX)));
        y = Math.round(Math.max(0, Math.min(screenH - HEADER, my - grabY)));
    }

    void endDrag() {
        if (!moved) {
            toggleCollapse(); // simple click on the header collapses / opens
            return;
        }
        // Setting state.moved makes render ignore limit for this panel from then on.
        state.x = x;
        state.y = y;
        state.moved = true;
        ConfigManager.markDirty();
    }

    List<ModuleRow> rows() { return rows; }
}
