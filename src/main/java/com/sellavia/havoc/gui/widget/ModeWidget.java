/*
 * A row for a ModeSetting that shows its value as "< value >" on the right, cycling forward on
 * left click and backward on right click. drawValue is static and package-visible and takes its
 * position and hover as arguments instead of reading widget fields.
 */
package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.platform.Sounds;
import com.sellavia.havoc.platform.render.Gfx;

public final class ModeWidget extends SettingWidget<ModeSetting> {
    public ModeWidget(ModeSetting setting) { super(setting); }

    @Override public float height(float width) { return ROW; }

    @Override
    protected void draw(Gfx g, float mx, float my) {
        rowBackground(g, ROW);
        drawValue(g, setting.get(), x, y, w, hover.get());
        // Value width plus 14 covers both arrows and their spacing; the name label then gets the
        // rest of the row minus 12.
        float vw = g.width(setting.get()) + 14f;
        label(g, w - vw - 12f);
    }

    /** Draws "< value >" right-aligned in a row. */
    static void drawValue(Gfx g, String value, float x, float y, float w, float hover) {
        float vw = g.width(value);
        float right = x + w - 4f;
        float ty = textY(y, ROW);
        int arrow = Colors.lerp(Theme.textFaint, Theme.accent, hover);
        g.text(">", right - g.width(">"), ty, arrow);
        g.textRight(value, right - g.width(">") - 3f, ty, Colors.lerp(Theme.textDim, Theme.text, hover));
        // The "<" ends 3 pixels left of the value, which itself ends 3 pixels left of ">", keeping
        // the arrows evenly spaced.
        g.text("<", right - g.width(">") - 6f - vw - g.width("<"), ty, arrow);
    }

    @Override
    public boolean mouseClicked(float mx, float my, int button) {
        if (!hovered(mx, my)) return false;
        if (button == 0) setting.cycle(1);
        else if (button == 1) setting.cycle(-1);
        else return false;
        Sounds.play(Sounds.Kind.CLICK);
        return true;
    }

    @Override public String tooltip() { return setting.description(); }
}
