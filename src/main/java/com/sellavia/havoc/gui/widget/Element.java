package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.gui.Ui;
import com.sellavia.havoc.platform.render.Gfx;

/**
 * One row in a panel, a module's settings column, or a menu's page.
 *
 * <p>Elements position and size themselves as they render, and keep the rectangle from the
 * last render for hit testing - so whatever is painted is also what is clickable.
 */
public abstract class Element {
    /**
     * The rectangle from the last render; before the first render it is all zeros and nothing is
     * hit.
     */
    public float x, y, w, h;

    protected final Anim.Smooth hover = new Anim.Smooth(0f, 18f);

    /** The height this element wants at the given width. */
    public abstract float height(float width);

    /** Position, measure and draw.  Called once per frame, top to bottom. */
    public final void render(Gfx g, float x, float y, float w, float mx, float my) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = height(w);
        // hovered() already sees this frame's rectangle, since it was set just above.
        hover.target(hovered(mx, my) ? 1f : 0f);
        draw(g, mx, my);
    }

    protected abstract void draw(Gfx g, float mx, float my);

    public boolean hovered(float mx, float my) {
        return Ui.in(mx, my, x, y, w, h);
    }

    /** Returns true if the element consumed the click. */
    public boolean mouseClicked(float mx, float my, int button) {
        return false;
    }

    public void mouseReleased(float mx, float my, int button) {
    }

    public void mouseDragged(float mx, float my, int button) {
    }

    public boolean keyPressed(int key, int scan, int mods) {
        return false;
    }

    /** Raw mouse-button capture for binders.  Returns true if the press was taken. */
    public boolean bindMouse(int button) {
        return false;
    }

    public boolean charTyped(char c, int mods) {
        return false;
    }

    /** True while the element owns the keyboard (a focused field, a listening binder). */
    public boolean capturesKeyboard() {
        return false;
    }

    /** Called when another element takes focus, or the panel closes. */
    public void unfocus() {
    }

    /** Tooltip text for the hovered element, or null. */
    public String tooltip() {
        return null;
    }

    /**
     * ElementList skips hidden elements in layout, hit testing and clicks.
     */
    public boolean isVisible() {
        return true;
    }

    /** Vertical text origin for a centred single line inside a row at {@code top}. */
    protected static float textY(float top, float rowHeight) {
        // 7 is the line height used here; floor keeps whole pixels, so a 14px row gives top + 3.
        return top + (float) Math.floor((rowHeight - 7f) / 2f);
    }
}
