/*
 * A two-line control for a NumberSetting: the name and displayed value on top, and a track with a
 * knob below. Dragging turns the cursor x into a fraction of the track, and valueAt turns that
 * into a value. If the setting has a warning limit, the track is shaded past it. The first move
 * past the limit stops at the limit and, when the click GUI screen is open, asks for confirmation;
 * its callback applies the value and adds the setting to a static set shared by all sliders, so it
 * is not asked again. The knob eases toward the current fraction through Anim.Smooth.
 */
package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.gui.click.ClickGuiScreen;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.render.Gfx;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class SliderWidget extends SettingWidget<NumberSetting> {
    /**
     * Membership is by identity, and the set is static, so a confirmation still counts when
     * widgets are rebuilt for the same setting object.
     */
    private static final Set<NumberSetting> CONFIRMED =
            Collections.newSetFromMap(new IdentityHashMap<>());

    private boolean dragging;
    private final Anim.Smooth fill;

    public SliderWidget(NumberSetting setting) {
        super(setting);
        // Starting at the current fraction keeps a new widget from animating in from zero.
        fill = new Anim.Smooth((float) setting.fraction(), 22f);
    }

    @Override public float height(float width) { return 22f; } // label row plus the track

    private float trackX() { return x + 4f; }

    private float trackW() { return w - 8f; }

    @Override
    protected void draw(Gfx g, float mx, float my) {
        // h is the element's full height, covering both the label line and the track.
        rowBackground(g, h);

        String value = setting.display();
        float vw = g.width(value);
        label(g, w - vw - 14f);
        // The value text turns the warning color once the current value is already past the limit.
        boolean far = setting.beyondWarning(setting.value());
        g.textRight(value, x + w - 4f, textY(y, ROW), far ? Theme.WARNING : (dragging ? Theme.accent : Theme.textDim));

        float tx = trackX(), tw = trackW(), ty = y + 15f, th = 3f;
        // The target is updated every frame, so changes made elsewhere also animate the knob.
        float f = fill.target((float) setting.fraction()).get();
        g.roundRect(tx, ty, tw, th, th / 2f, Colors.withAlpha(Theme.text, 38));
        if (setting.hasWarning()) {
            // The shaded zone runs from the limit's fraction to the end of the track, with a small
            // tick mark at the limit.
            float wx = tx + tw * (float) setting.fractionOf(setting.warnLimit());
            g.roundRect(wx, ty, tx + tw - wx, th, th / 2f, Colors.withAlpha(Theme.WARNING, 64));
            g.rect(wx - 0.5f, ty - 1.5f, 1f, th + 3f, Colors.withAlpha(Theme.WARNING, 192));
        }
        // The fill is never narrower than its own height, so its rounded ends stay whole; near
        // zero it is skipped.
        if (f > 0.001f) g.roundRect(tx, ty, Math.max(th, tw * f), th, th / 2f, Theme.accent);

        float kx = tx + tw * f;
        // The radius is 2.5 at rest, up to 3.3 on full hover, and 0.5 more while dragging.
        float kr = 2.5f + hover.get() * 0.8f + (dragging ? 0.5f : 0f);
        g.circle(kx, ty + th / 2f, kr, Theme.accent);
        g.circle(kx, ty + th / 2f, Math.max(0.8f, kr - 1.4f), Theme.accentText);
    }

    @Override
    public boolean mouseClicked(float mx, float my, int button) {
        if (!hovered(mx, my)) return false;
        // Right-click resets to the default and is consumed without starting a drag.
        if (button == 1) { setting.reset(); return true; }
        if (button != 0) return false;
        dragging = true;
        update(mx);
        return true;
    }

    @Override public void mouseDragged(float mx, float my, int button) { if (dragging) update(mx); }

    /**
     * Any button's release ends the drag.
     */
    @Override public void mouseReleased(float mx, float my, int button) { dragging = false; }

    private void update(float mx) {
        // The width is floored at 1 to avoid dividing by zero. With trackW 100, a cursor 50 past
        // trackX gives fraction 0.5.
        double target = setting.valueAt((mx - trackX()) / Math.max(1f, trackW()));
        if (setting.beyondWarning(target) && !allowedPastLimit()) {
            // Land on the limit and stop the drag, then ask before going further.
            setting.set(setting.warnLimit());
            // Ending the drag here stops further motion from prompting again before the answer.
            dragging = false;
            // Only the click GUI screen can show the prompt; elsewhere the value is applied
            // without asking.
            if (Mc.mc().f_91080_ instanceof ClickGuiScreen screen) {
                NumberSetting s = setting;
                // A true argument hides every future warning through the client settings and marks
                // the config dirty; either answer confirms this setting and applies the original
                // target.
                screen.warn("Lower FPS", s.warning(), hide -> {
                    if (hide) {
                        ClientSettings.get().fpsWarningHidden = true;
                        ConfigManager.markDirty();
                    }
                    CONFIRMED.add(s);
                    s.set(target);
                });
            } else {
                setting.set(target);
            }
            return;
        }
        setting.set(target);
    }

    /** Warnings hidden globally, this setting already confirmed, or the value is already past the limit. */
    private boolean allowedPastLimit() {
        return ClientSettings.get().fpsWarningHidden
                || CONFIRMED.contains(setting)
                || setting.beyondWarning(setting.value()); // lowering back down is always fine
    }

    @Override public String tooltip() {
        String d = setting.description();
        if (!setting.hasWarning()) return d;
        // "Range" becomes "Range\nOrange: may lower FPS."; a null or empty description leaves only
        // the note.
        return (d == null || d.isEmpty() ? "" : d + "\n") + "Orange: may lower FPS.";
    }
}
