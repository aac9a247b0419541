package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;

import java.util.Locale;

/** Third-person camera distance and, optionally, a camera that passes
 * through blocks.
 *
 * <p>The module only holds settings, read through {@link #distance()} and
 * {@link #throughWalls()}.
 */
public final class CameraClip extends Module {

    private final NumberSetting distance =
            num("Distance", "Camera distance.", 4.0, 1.0, 50.0, 0.5);

    private final BoolSetting walls =
            flag("Through walls", "Camera ignores blocks.", true);

    public CameraClip() {
        super("CameraClip", Category.RENDER, "Better third-person camera.");
    }

    public double distance() {
        return distance.value();
    }

    public boolean throughWalls() {
        return walls.on();
    }

    @Override
    public String suffix() {
        return String.format(Locale.ROOT, "%.1f", distance.value());
    }
}
