/*
 * Draws one module entry in a category panel and handles clicks on it. Each render saves the row's
 * inset position and width, and overHeader, overStar and overSettings test against those saved
 * values, so they match where the row was last drawn. The expandable area is an element list built
 * from the module's settings, its extras and a bind widget, and height adds that area scaled by
 * the expand animation so the panel can stack rows. Header clicks toggle, favorite or expand;
 * clicks in the open area go to the list, which is returned to the caller.
 */
package com.sellavia.havoc.gui.click;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.gui.Ui;
import com.sellavia.havoc.gui.widget.Element;
import com.sellavia.havoc.gui.widget.ElementList;
import com.sellavia.havoc.gui.widget.ExtraWidgets;
import com.sellavia.havoc.gui.widget.KeyWidget;
import com.sellavia.havoc.gui.widget.SettingWidget;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.Sounds;
import com.sellavia.havoc.platform.render.Gfx;
import com.sellavia.havoc.platform.render.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * A module inside a category panel: accent edge when on, a star when favorite, settings
 * that expand on right click, and a keybind capture.
 */
final class ModuleRow {

    /**
     * Header height; the settings area stacks below it.
     */
    static final float H = 15f;

    final Module module;
    boolean expanded;
    final Anim.Smooth expand = new Anim.Smooth(0f, 16f);   // 0 collapsed .. 1 open
    /**
     * Starts from the module's current state, so an already enabled module does not fade in when
     * its row is built.
     */
    final Anim.Smooth on;
    final Anim.Smooth hover = new Anim.Smooth(0f, 18f);
    final ElementList settings;

    /**
     * Set by render and read by the hit tests; pw is the full width passed to height in
     * overSettings, Panel.W until the first render.
     */
    float x, y, w, pw = Panel.W;
    private ClickGuiScreen screen;

    ModuleRow(Module module) {
        this.module = module;
        this.on = new Anim.Smooth(module.isEnabled() ? 1f : 0f, 16f);
        // Order is one widget per setting, then one per extra, with the key bind widget last.
        List<Element> list = new ArrayList<>(SettingWidget.of(module.settings()));
        for (Extra extra : module.extras()) {
            list.add(ExtraWidgets.of(extra));
        }
        list.add(new KeyWidget(module.bind(), "Bind"));
        this.settings = new ElementList(list);
    }

    private float areaHeight(float w) {
        // The list is measured 8 narrower than the row, plus 6 for padding.
        return settings.height(w - 8) + 6;
    }

    /** Height accounting for the animated expansion. */
    float height(float w) {
        // Retargets the expansion and scales the area by it; an area of 60 at exp 0.5 gives 15 +
        // 30 = 45. Below 0.001 the area is dropped, so a closed row is exactly H.
        float exp = expand.target(expanded ? 1f : 0f).get();
        return H + (exp > 0.001f ? areaHeight(w) * exp : 0);
    }

    /**
     * The star sits 13 left of the row's inset right edge.
     */
    private float starX() { return x + w - 13; }

    boolean overHeader(float mx, float my) { return Ui.in(mx, my, x, y, w, H); }

    /**
     * Star hit box is 12 wide, starting 1.5 left of the icon, and full header height.
     */
    boolean overStar(float mx, float my) { return Ui.in(mx, my, starX() - 1.5f, y, 12, H); }

    boolean overSettings(float mx, float my) {
        // Only the part below the header up to the animated height counts, and only while
        // expanded, so a collapsing row stops taking clicks at once.
        return expanded && Ui.in(mx, my, x, y + H, w, height(pw) - H);
    }

    void render(Gfx g, ClickGuiScreen screen, float x, float y, float w, float mx, float my, boolean interactive) {
        // The row is inset 2 from each side of the given width.
        this.x = x + 2;
        this.y = y;
        this.w = w - 4;
        this.pw = w;
        this.screen = screen;
        // When interactive is false the row shows no hover, star outline or hint.
        boolean hov = interactive && overHeader(mx, my);
        float hv = hover.target(hov ? 1f : 0f).get();
        float enabledAmt = on.target(module.isEnabled() ? 1f : 0f).get();

        float rx = this.x, rw = this.w;
        if (hv > 0.01f) {
            // Hover tint reaches alpha 18 at full hover.
            g.roundRect(rx, y + 0.5f, rw, H - 1, 2, Colors.withAlpha(Theme.text, Math.round(18 * hv)));
        }
        // Enabled rows get an accent fill up to alpha 44 and a 1.5-wide accent bar at the left,
        // both scaled by the enabled blend.
        if (enabledAmt > 0.01f) {
            g.roundRect(rx, y + 0.5f, rw, H - 1, 2, Colors.withAlpha(Theme.accent, Math.round(44 * enabledAmt)));
            g.roundRect(rx + 1, y + 3.5f, 1.5f, H - 7, 0.75f,
                    Colors.withAlpha(Theme.accent, Math.round(255 * enabledAmt)));
        }

        // Right side, laid out leftward from a running right edge: star, tag, shield, key.
        float right = rx + rw - 3;
        float sx = starX();
        // A favorite always shows a filled star; otherwise an outline appears only with header
        // hover, brighter over the star's hit box.
        if (module.isFavorite()) {
            g.icon(Icon.STAR, sx, y + 3.5f, 8, Theme.accent);
        } else if (hv > 0.01f) {
            boolean overStar = overStar(mx, my);
            g.icon(Icon.STAR_OUTLINE, sx, y + 3.5f, 8,
                    Colors.withAlpha(overStar ? Theme.text : Theme.textFaint, Math.round(255 * hv)));
        }
        // Items to the left end 3 before the star slot, even when no star is drawn.
        right = sx - 3;

        if (module.isSoon()) {
            // The return value of Ui.tag plus a 3 gap is taken off the running right edge.
            right -= Ui.tag(g, "SOON", right, y + 7.5f, Theme.textFaint) + 3;
        }

        // Shield when server protection limits this module.
        boolean guarded = ServerProtection.isActive() && module.limitedByProtection();
        boolean overShield = false;
        if (guarded) {
            // The shield takes 8 plus a 4 gap; its hover box is 10 wide and only counts while the
            // header is hovered.
            right -= 8;
            overShield = hov && Ui.in(mx, my, right - 1, y, 10, H);
            g.icon(Icon.SHIELD, right, y + 3.5f, 8, 0xFFFFB224);
            right -= 4;
        }

        if (module.bind().isBound()) {
            String key = Mc.keyName(module.bind().key());
            // The key name is drawn at small scale, so its width is scaled the same way; it is
            // right-aligned to the running edge and centered using 7 as the text height.
            float sc = g.smallScale();
            float kw = g.width(key) * sc;
            g.textScaled(key, right - kw, y + (H - 7 * sc) / 2f, sc, Theme.textFaint);
            right -= kw + 4;
        }

        // Name brightness follows the larger of the enabled blend and 70 percent of hover.
        int nameColor = Colors.lerp(Theme.textDim, Theme.text, Math.max(enabledAmt, hv * 0.7f));
        // Trimmed to the space between the 6 left inset and what the right-side items left.
        g.text(g.trim(module.name(), right - (rx + 6)), rx + 6, y + 4, nameColor);

        // Hovering the shield shows the protection note instead of the description.
        if (hov) {
            screen.hint(this, overShield ? "Protection: " + module.protectionNote()
                    : module.description());
        }

        // settings area
        float exp = expand.get();
        if (exp > 0.001f) {
            // The area is inset 3 from each side of the row and 2 shorter than its animated
            // height.
            float ax = x + 3, ay = y + H, aw = w - 6, ah = areaHeight(w) * exp - 2;
            if (ah > 0.5f) {
                g.roundRect(ax, ay, aw, ah, 2, Theme.inset);
                g.pushClip(ax, ay, aw, ah);
                boolean inside = interactive && Ui.in(mx, my, ax, ay, aw, ah);
                // Outside the area the list gets a far-off pointer, so nothing inside shows hover.
                float emx = inside ? mx : -9999, emy = inside ? my : -9999;
                settings.render(g, ax + 1, ay + 2, aw - 2, emx, emy);
                // The element under the pointer supplies the hint when it has a tooltip.
                Element over = inside ? settings.at(mx, my) : null;
                if (over != null && over.tooltip() != null) screen.hint(over, over.tooltip());
                g.popClip();
            }
        }
    }

    /** @return the settings list that took the click, or null */
    ElementList mouseClicked(float mx, float my, int button) {
        // Left click toggles the module, or flips favorite over the star; right click expands or
        // collapses and drops widget focus on collapse; middle click flips favorite. Header clicks
        // return null.
        if (overHeader(mx, my)) {
            if (button == 0) {
                if (overStar(mx, my)) {
                    module.setFavorite(!module.isFavorite());
                    Sounds.play(Sounds.Kind.CLICK);
                } else {
                    module.toggle();
                    Sounds.play(module.isEnabled() ? Sounds.Kind.TOGGLE_ON : Sounds.Kind.TOGGLE_OFF);
                }
            } else if (button == 1) {
                expanded = !expanded;
                if (!expanded) settings.unfocusAll();
                Sounds.play(Sounds.Kind.CLICK);
            } else if (button == 2) {
                module.setFavorite(!module.isFavorite());
                Sounds.play(Sounds.Kind.CLICK);
            }
            return null;
        }
        // The list that took the click is returned so the caller can keep feeding it the rest of
        // the drag.
        if (overSettings(mx, my)) {
            settings.mouseClicked(mx, my, button);
            return settings;
        }
        return null;
    }
}
