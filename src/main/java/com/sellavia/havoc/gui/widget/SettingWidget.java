/*
 * Base for widgets that edit one Setting as a row of height ROW. It holds the setting, takes
 * tooltip and visibility from it, and offers a hover background and a trimmed name label driven by
 * the inherited hover animation. The static of factory picks a concrete widget from the setting's
 * runtime type, checked in order, and turns any other type into a plain label showing the name.
 */
package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.core.setting.KeySetting;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.setting.Setting;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.platform.render.Gfx;

import java.util.ArrayList;
import java.util.List;

/**
 * A setting rendered as a row. Extends {@link Element}, so every
 * renderer treats it as just another control.
 */
public abstract class SettingWidget<S extends Setting<?>> extends Element {
    public static final float ROW = 14f;

    protected final S setting;

    protected SettingWidget(S setting) { this.setting = setting; }

    public S setting() { return setting; }

    @Override public String tooltip() { return setting.description(); }

    @Override public boolean isVisible() { return setting.isVisible(); }

    /** Hover wash behind the row. */
    protected void rowBackground(Gfx g, float height) {
        float hv = hover.get();
        // Drawing is skipped when hover is near zero; at full hover the wash reaches alpha 16.
        if (hv > 0.01f) {
            g.roundRect(x, y, w, height, 2f, Colors.withAlpha(Theme.text, Math.round(16 * hv)));
        }
    }

    protected void label(Gfx g, float maxWidth) {
        g.text(g.trim(setting.name(), maxWidth), x + 4f, textY(y, ROW),
                Colors.lerp(Theme.textDim, Theme.text, hover.get()));
    }

    /** The widget type a setting instance gets, for surfaces that mirror arbitrary settings. */
    public static Element of(Setting<?> s) {
        // The first matching type wins, so order matters if one setting class extends another.
        if (s instanceof BoolSetting b) return new BoolWidget(b);
        if (s instanceof NumberSetting n) return new SliderWidget(n);
        if (s instanceof ModeSetting m) return new ModeWidget(m);
        if (s instanceof ColorSetting c) return new ColorWidget(c);
        if (s instanceof KeySetting k) return new KeyWidget(k);
        if (s instanceof TextSetting t) return new TextWidget(t);
        // Settings of any other type become a non-interactive label showing only their name.
        return new LabelWidget(s.name());
    }

    /**
     * Builds one widget per setting, in the same order.
     */
    public static List<Element> of(List<? extends Setting<?>> settings) {
        List<Element> list = new ArrayList<>();
        for (Setting<?> s : settings) list.add(of(s));
        return list;
    }
}
