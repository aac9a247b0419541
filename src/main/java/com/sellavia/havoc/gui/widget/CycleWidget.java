/*
 * Holds no selection of its own: the choices and the current value are read through suppliers on
 * every draw and click. A click only hands the neighbouring value to the consumer, and the badge
 * shows the change once the current supplier reports it. The value badge itself is drawn by
 * ModeWidget.drawValue, and the label is trimmed to the space left of it.
 */
package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.platform.Sounds;
import com.sellavia.havoc.platform.render.Gfx;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A small action that cycles through a set of string values.
 *
 * <p>Backs {@link com.sellavia.havoc.core.module.Extra.Choice}. Left click advances, right
 * click steps back, and the current value is drawn as a value badge on the right.
 */
public final class CycleWidget extends Element {
    private final String label;
    private final Supplier<List<String>> values;
    private final Supplier<String> current;
    private final Consumer<String> onPick;
    private String tooltip;

    public CycleWidget(String label, Supplier<List<String>> values,
                       Supplier<String> current, Consumer<String> onPick) {
        this.label = label;
        this.values = values;
        this.current = current;
        this.onPick = onPick;
    }

    public CycleWidget tooltip(String t) {
        this.tooltip = t;
        return this;
    }

    @Override
    public float height(float width) {
        return 14f;
    }

    @Override
    protected void draw(Gfx g, float mx, float my) {
        float hv = hover.get();
        if (hv > 0.01f) {
            g.roundRect(x, y, w, h, 2f, Colors.withAlpha(Theme.text, Math.round(16f * hv)));
        }
        String value = current.get();
        ModeWidget.drawValue(g, value, x, y, w, hv);
        // The badge is taken as the value's text width plus 14, and the label gets what remains
        // minus another 12.
        float vw = g.width(value) + 14f;
        g.text(g.trim(label, w - vw - 12f), x + 4f, textY(y, h), Colors.lerp(Theme.textDim, Theme.text, hv));
    }

    @Override
    public boolean mouseClicked(float mx, float my, int button) {
        // Only left and right buttons act; any other button falls through unconsumed.
        if (!hovered(mx, my) || (button != 0 && button != 1)) {
            return false;
        }
        List<String> list = values.get();
        // An empty list still consumes the click, but nothing is picked and no sound plays.
        if (list.isEmpty()) {
            return true;
        }
        // A current value missing from the list gives -1, clamped to 0; with three values, left
        // then picks index 1 and right wraps through floorMod(-1, 3) to index 2.
        int i = Math.max(0, list.indexOf(current.get()));
        i = Math.floorMod(i + (button == 0 ? 1 : -1), list.size());
        Sounds.play(Sounds.Kind.CLICK);
        onPick.accept(list.get(i));
        return true;
    }

    @Override
    public String tooltip() {
        return tooltip;
    }
}
