/*
 * Stacks elements top to bottom, skipping invisible ones, with gap only between consecutive
 * visible rows, and routes input to them. The list passed in is stored as is and returned by
 * elements(). A click goes to the first visible hovered element, which is remembered so drags keep
 * reaching it until release. Key presses go to the first element that captures the keyboard.
 */
package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.platform.render.Gfx;

import java.util.List;

/** A vertical stack of elements - the body of a panel, a module's settings, a menu page. */
public final class ElementList {
    private final List<Element> elements;
    private Element pressed;
    public float gap = 1f;

    public ElementList(List<Element> elements) {
        this.elements = elements;
    }

    public List<Element> elements() {
        return elements;
    }

    /**
     * For example, three visible rows of 14 with a gap of 1 give 14+1+14+1+14 = 44.
     */
    public float height(float width) {
        float h = 0f;
        boolean first = true;
        for (Element e : elements) {
            if (!e.isVisible()) {
                continue;
            }
            if (!first) {
                h += gap;
            }
            h += e.height(width);
            first = false;
        }
        return h;
    }

    public void render(Gfx g, float x, float y, float w, float mx, float my) {
        float cy = y;
        for (Element e : elements) {
            if (!e.isVisible()) {
                continue;
            }
            e.render(g, x, cy, w, mx, my);
            // Advances by the height each element just set for itself in render, so rows below
            // follow an animated height such as an expanding picker.
            cy += e.h + gap;
        }
    }

    /** The element under the cursor, or null. */
    public Element at(float mx, float my) {
        for (Element e : elements) {
            if (e.isVisible() && e.hovered(mx, my)) {
                return e;
            }
        }
        return null;
    }

    /** Dispatches a click and unfocuses every other element first. */
    public boolean mouseClicked(float mx, float my, int button) {
        Element hit = null;
        for (Element e : elements) {
            if (e.isVisible() && e.hovered(mx, my)) {
                hit = e;
                break;
            }
        }
        // Every other element is unfocused before the hit one is dispatched, invisible ones
        // included, so for example a ColorWidget commits pending hex text when a different row is
        // clicked.
        for (Element e : elements) {
            if (e != hit) {
                e.unfocus();
            }
        }
        if (hit == null) {
            return false;
        }
        pressed = hit;
        // The list reports the click as consumed whenever an element was hit, whatever that
        // element returned.
        hit.mouseClicked(mx, my, button);
        return true;
    }

    public void mouseReleased(float mx, float my, int button) {
        // Release goes to every element, not just the pressed one, so any element's drag state
        // ends.
        for (Element e : elements) {
            e.mouseReleased(mx, my, button);
        }
        pressed = null;
    }

    public void mouseDragged(float mx, float my, int button) {
        if (pressed != null) {
            pressed.mouseDragged(mx, my, button);
        }
    }

    /**
     * Only the first capturing element sees the key, and its answer is returned even if it
     * declined.
     */
    public boolean keyPressed(int key, int scan, int mods) {
        for (Element e : elements) {
            if (e.capturesKeyboard()) {
                return e.keyPressed(key, scan, mods);
            }
        }
        return false;
    }

    public boolean bindMouse(int button) {
        for (Element e : elements) {
            // Only elements currently capturing the keyboard are offered the raw mouse button.
            if (e.capturesKeyboard() && e.bindMouse(button)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Characters are offered to each element in order until one accepts, whether or not it
     * captures the keyboard.
     */
    public boolean charTyped(char c, int mods) {
        for (Element e : elements) {
            if (e.charTyped(c, mods)) {
                return true;
            }
        }
        return false;
    }

    public boolean capturesKeyboard() {
        for (Element e : elements) {
            if (e.capturesKeyboard()) {
                return true;
            }
        }
        return false;
    }

    public void unfocusAll() {
        for (Element e : elements) {
            e.unfocus();
        }
    }
}
