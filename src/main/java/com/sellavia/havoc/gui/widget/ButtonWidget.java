/*
 * A fixed-height row that draws a button inset inside its frame and, on a left click over the row,
 * plays a click sound and then runs the supplied action. The label is read from its supplier on
 * every draw, so it can change without rebuilding the widget.
 */
package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.gui.Ui;
import com.sellavia.havoc.platform.Sounds;
import com.sellavia.havoc.platform.render.Gfx;

import java.util.function.Supplier;

/** A panel-defined action button. */
public final class ButtonWidget extends Element {
    private final Supplier<String> label;
    private final Runnable action;
    private final boolean primary;
    private String tooltip;

    public ButtonWidget(String label, Runnable action) {
        // A fixed label is wrapped in a constant supplier and drawn as a non-primary button.
        this(() -> label, action, false);
    }

    public ButtonWidget(Supplier<String> label, Runnable action, boolean primary) {
        this.label = label;
        this.action = action;
        this.primary = primary;
    }

    /**
     * Returns this so it can be chained after construction; a null leaves the row with no tooltip.
     */
    public ButtonWidget tooltip(String t) {
        tooltip = t;
        return this;
    }

    @Override
    public float height(float width) {
        return 18f;
    }

    @Override
    protected void draw(Gfx g, float mx, float my) {
        // The button sits 3 units in from each side and 1 from the top; the label is trimmed to 14
        // units less than the row width.
        Ui.button(g, x + 3f, y + 1f, w - 6f, 16f, g.trim(label.get(), w - 14f), hover.get(), primary);
    }

    @Override
    public boolean mouseClicked(float mx, float my, int button) {
        if (hovered(mx, my) && button == 0) {
            Sounds.play(Sounds.Kind.CLICK);
            action.run();
            return true;
        }
        return false;
    }

    @Override
    public String tooltip() {
        return tooltip;
    }
}
