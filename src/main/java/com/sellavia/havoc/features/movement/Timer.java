package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;

import java.util.Locale;

public final class Timer extends Module {

    /** The highest speed allowed while protection is active. */
    private static final double PROTECTED_MAX = 1.05;

    private final NumberSetting speed =
            num("Speed", "Game speed.", 2.0, 0.1, 10.0, 0.05, "x");

    public Timer() {
        super("Timer", Category.MOVEMENT, "Speeds up the game.");
        protection("Max 1.05x");
    }

    /** The game speed factor, capped while protection is active. */
    public float factor() {
        return (float) ServerProtection.cap(speed.value(), PROTECTED_MAX);
    }

    @Override
    public boolean limitedByProtection() {
        return speed.value() > PROTECTED_MAX;
    }

    @Override
    public String suffix() {
        return String.format(Locale.ROOT, "%.2fx", factor());
    }
}
