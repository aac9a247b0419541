/*
 * Renders the rows an Extra.Listing supplies, caching them and asking the supplier again at most
 * once per REFRESH_MS, so height, draw and clicks close together work on the same list. Up to
 * maxRows rows (at least one) are shown, with a "+N more" line under them; an empty list shows
 * listing.empty(). Each row is laid out from the right: action icons first, then an optional
 * detail, then the main text trimmed to the space left. mouseClicked repeats the action-icon
 * geometry to find the clicked action, or else uses the row's onClick, and forces a refetch after
 * either runs.
 */
package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.gui.Ui;
import com.sellavia.havoc.platform.Sounds;
import com.sellavia.havoc.platform.render.Gfx;
import com.sellavia.havoc.platform.render.Icon;

import java.util.List;

/**
 * Draws an {@link Extra.Listing}: rows re-fetched at most every {@code REFRESH_MS},
 * with a per-row tooltip and trailing action buttons.
 */
public final class ListingWidget extends Element {
    private static final float ROW = 14f, ACTION = 11f;
    private static final long REFRESH_MS = 150;

    private final Extra.Listing listing;
    private List<Extra.Row> rows = List.of();
    /**
     * Long.MIN_VALUE means "never fetched or refresh forced". rows() tests it explicitly, because
     * now - Long.MIN_VALUE overflows to a negative number and would never pass the time check.
     */
    private long fetched = Long.MIN_VALUE;
    private String tip;

    public ListingWidget(Extra.Listing listing) { this.listing = listing; }

    private List<Extra.Row> rows() {
        long now = Anim.now();
        if (fetched == Long.MIN_VALUE || now - fetched > REFRESH_MS) {
            fetched = now;
            try {
                List<Extra.Row> fresh = listing.rows().get();
                // List.copyOf also rejects null elements; that exception lands in the catch below
                // and leaves the listing empty until the next refresh.
                rows = fresh == null ? List.of() : List.copyOf(fresh);
            } catch (Exception e) {
                rows = List.of(); // a provider must not take down the GUI
            }
        }
        return rows;
    }

    /**
     * A maxRows of zero or less is treated as 1; with 5 rows and maxRows 3 this gives 3.
     */
    private int shown() { return Math.min(rows().size(), Math.max(1, listing.maxRows())); }

    private boolean hasMore() { return rows().size() > shown(); }

    @Override public float height(float width) {
        if (rows().isEmpty()) return ROW;
        // With 5 rows and maxRows 3 the height is 3 * 14 + 11 = 53, the 11 being the "+N more"
        // strip.
        return shown() * ROW + (hasMore() ? 11 : 0);
    }

    /** Drop the throttle: next frame re-fetches (call after a mutation). */
    private void refreshNow() { fetched = Long.MIN_VALUE; }

    @Override
    protected void draw(Gfx g, float mx, float my) {
        // Cleared every frame, so a tooltip does not outlive the hover that set it.
        tip = null;
        List<Extra.Row> list = rows();
        if (list.isEmpty()) {
            g.text(g.trim(listing.empty(), w - 8f), x + 4f, textY(y, ROW), Theme.textFaint);
            return;
        }
        int n = shown();
        for (int i = 0; i < n; i++) {
            Extra.Row row = list.get(i);
            float ry = y + i * ROW;
            boolean over = Ui.in(mx, my, x, ry, w, ROW);
            if (over) g.roundRect(x, ry, w, ROW, 2f, Colors.withAlpha(Theme.text, 16));

            // Right-side actions, laid out right-to-left.
            float right = x + w - 3f;
            // Null actions count as none; the same rule is repeated in mouseClicked.
            List<Extra.Action> actions = row.actions() == null ? List.of() : row.actions();
            for (int a = actions.size() - 1; a >= 0; a--) {
                Extra.Action act = actions.get(a);
                float ax = right - ACTION;
                // Each action takes an 11-pixel slot with a 1-pixel gap, moving leftward; with w =
                // 100 the last action spans x + 86 to x + 97.
                boolean overAct = over && Ui.in(mx, my, ax, ry, ACTION, ROW);
                if (overAct) tip = act.tooltip();
                int col = overAct ? Theme.text : Colors.withAlpha(Theme.textFaint, over ? 255 : 144);
                g.icon(Icon.byName(act.icon()), ax + 1.5f, ry + 3f, 8f, col);
                right = ax - 1f;
            }

            // Faded rows draw the icon and detail at alpha 112 instead of full.
            int faded = row.faded() ? 112 : 255;
            float tx = x + 4f;
            if (row.icon() != null) {
                g.icon(Icon.byName(row.icon()), tx, ry + 3f, 8f, Colors.withAlpha(row.iconColor(), faded));
                tx += ACTION;
            }
            // Right-aligned detail in the small font, left of the actions, only if it fits in half the space.
            String detail = row.detail();
            if (detail != null && !detail.isEmpty()) {
                float sc = g.smallScale(), dw = g.width(detail) * sc;
                // The detail appears only if its scaled width is under half the remaining text
                // space; when drawn, it takes its width plus 5 from that space.
                if (dw < (right - tx) * 0.5f) {
                    g.textScaled(detail, right - dw - 2f, ry + (ROW - 7f * sc) / 2f, sc, Colors.withAlpha(Theme.textFaint, faded));
                    right -= dw + 5f;
                }
            }
            int textColor = row.faded() ? Theme.textFaint : (over ? Theme.text : Theme.textDim);
            g.text(g.trim(row.text(), right - tx), tx, textY(ry, ROW), textColor);
            // An action's tooltip, set earlier in this pass, takes priority over the row's own
            // tooltip.
            if (over && tip == null) tip = row.tooltip();
        }
        if (hasMore()) {
            float sc = g.smallScale();
            // Counts the rows hidden by the maxRows limit.
            g.textScaled("+" + (list.size() - n) + " more", x + 4f, y + n * ROW + 2f, sc, Theme.textFaint);
        }
    }

    @Override
    public boolean mouseClicked(float mx, float my, int button) {
        if (button != 0 || !hovered(mx, my)) return false;
        List<Extra.Row> list = rows();
        // The row comes from the vertical offset; a click on the "+N more" strip gives i ==
        // shown() and is rejected.
        int i = (int) Math.floor((my - y) / ROW);
        if (i < 0 || i >= shown() || i >= list.size()) return false;
        Extra.Row row = list.get(i);

        float right = x + w - 3f;
        List<Extra.Action> actions = row.actions() == null ? List.of() : row.actions();
        // This must mirror the action layout in draw; the icon and detail are not clickable, so
        // they are left out.
        for (int a = actions.size() - 1; a >= 0; a--) {
            float ax = right - ACTION;
            if (mx >= ax && mx < ax + ACTION) {
                Sounds.play(Sounds.Kind.CLICK);
                // The action's run() supplies the Runnable that is executed here.
                actions.get(a).run().run();
                // The action or click probably changed the data, so the throttle is dropped and
                // the next rows() call reads it again.
                refreshNow();
                return true;
            }
            right = ax - 1f;
        }
        if (row.onClick() != null) {
            Sounds.play(Sounds.Kind.CLICK);
            row.onClick().run();
            refreshNow();
            return true;
        }
        return false; // inert row: the click is not consumed
    }

    @Override public String tooltip() { return tip; }
}
