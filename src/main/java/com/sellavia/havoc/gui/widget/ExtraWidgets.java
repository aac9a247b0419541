/*
 * Maps each Extra variant to its widget through instanceof checks taken in order, passing labels,
 * tooltips and callbacks through. Any variant not matched throws IllegalArgumentException.
 */
package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.module.Extra;

/** Builds the widget for each piece of declarative panel content. */
public final class ExtraWidgets {
    private ExtraWidgets() {
    }

    public static Element of(Extra extra) {
        if (extra instanceof Extra.Button b) {
            return new ButtonWidget(b.label(), b.action(), false).tooltip(b.tooltip());
        }
        if (extra instanceof Extra.Input in) {
            InputWidget w = new InputWidget(in.label(), in.placeholder(), in.maxLength());
            // Replaces InputWidget's own Enter handler. The trimmed text is taken, and the field
            // is cleared and defocused before the callback, so blank input never reaches onEnter.
            w.field.onEnter(() -> {
                String text = w.field.text().trim();
                w.field.setText("");
                w.field.setFocused(false);
                if (!text.isEmpty()) {
                    in.onEnter().accept(text);
                }
            });
            return w;
        }
        if (extra instanceof Extra.Choice c) {
            return new CycleWidget(c.label(), c.values(), c.current(), c.onPick()).tooltip(c.tooltip());
        }
        if (extra instanceof Extra.Listing l) {
            return new ListingWidget(l);
        }
        if (extra instanceof Extra.Header h) {
            return LabelWidget.header(h.text());
        }
        if (extra instanceof Extra.Note n) {
            return new LabelWidget(n.text()).color(() -> Theme.textFaint);
        }
        throw new IllegalArgumentException("Unknown panel content " + extra);
    }
}
