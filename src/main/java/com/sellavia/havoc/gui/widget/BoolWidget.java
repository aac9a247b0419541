/*
 * Draws a setting row with a pill-shaped switch at its right edge, whose knob position and colours
 * all follow one smoothed 0-to-1 value, and flips the setting with a sound on left click.
 */
package com.sellavia.havoc.gui.widget;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.platform.Sounds;
import com.sellavia.havoc.platform.render.Gfx;

/** A labelled on/off toggle row. */
public final class BoolWidget extends SettingWidget<BoolSetting> {
    private final Anim.Smooth knob;

    public BoolWidget(BoolSetting setting) {
        super(setting);
        // Seeding the animation at the current state makes a newly built row show the knob already
        // in place instead of sliding in from off.
        knob = new Anim.Smooth(setting.on() ? 1f : 0f, 20f);
    }

    @Override
    public float height(float width) {
        return ROW;
    }

    @Override
    protected void draw(Gfx g, float mx, float my) {
        rowBackground(g, ROW);

        float sw = 16f;
        float sh = 8f;
        float sx = x + w - 4f - sw;
        float sy = y + (ROW - sh) / 2f;
        label(g, sx - x - 8f);

        // The target is set again every frame, so a change made elsewhere also animates; the knob
        // centre runs from sx+4 at k=0 to sx+12 at k=1, e.g. sx+8 at k=0.5.
        float k = knob.target(setting.on() ? 1f : 0f).get();
        g.roundRect(sx, sy, sw, sh, sh / 2f, Colors.lerp(Colors.withAlpha(Theme.text, 48), Theme.accent, k));
        float kr = sh / 2f - 1.5f;
        g.circle(sx + sh / 2f + k * (sw - sh), sy + sh / 2f, kr, Colors.lerp(Theme.text, Theme.accentText, k));
    }

    @Override
    public boolean mouseClicked(float mx, float my, int button) {
        if (hovered(mx, my) && button == 0) {
            setting.toggle();
            Sounds.play(setting.on() ? Sounds.Kind.TOGGLE_ON : Sounds.Kind.TOGGLE_OFF);
            return true;
        }
        return false;
    }
}
