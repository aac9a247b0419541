package com.sellavia.havoc.core;

import com.sellavia.havoc.core.util.Colors;

/**
 * Derived colours and the active preset for the whole UI.
 */
public final class Theme {

    private Theme() {
    }

    /**
     * Named palettes offered in the preset dropdown: {accent, background,
     * text}. Opacity and radius are not part of a preset.
     */
    public static final String[] PRESETS = {
            "Mono", "Crimson", "Ocean", "Emerald", "Violet", "Amber", "Custom"};

    public static int[] preset(String name) {
        return switch (name) {
            case "Mono" -> new int[]{0xFFFFFFFF, 0xFF0B0B0D, 0xFFF4F4F5};
            case "Crimson" -> new int[]{0xFFE5484D, 0xFF100B0C, 0xFFF7F1F1};
            case "Ocean" -> new int[]{0xFF3B9EFF, 0xFF0A0E14, 0xFFF0F4FA};
            case "Emerald" -> new int[]{0xFF2FCB8E, 0xFF09100D, 0xFFF0F7F3};
            case "Violet" -> new int[]{0xFF9E7BFF, 0xFF0D0B14, 0xFFF3F0FA};
            case "Amber" -> new int[]{0xFFFFB224, 0xFF110E09, 0xFFFAF6EE};
            default -> null; // Custom: leave the colours as they are
        };
    }

    public static int accent;
    public static int accentText;
    public static int accentSoft;

    public static int background;
    public static int panel;
    public static int header;
    public static int inset;

    public static int text;
    public static int textDim;
    public static int textFaint;

    public static int outline;
    public static int hover;

    public static int overlay;

    /** Fixed status colours, independent of the theme. */
    public static final int SUCCESS = 0xFF3DD68C;
    public static final int WARNING = 0xFFFFB224;
    public static final int ERROR = 0xFFFF5C5C;

    /** Corner radius taken from the settings. */
    public static float radius = 4f;

    static {
        recompute();
    }

    public static void recompute() {
        ClientSettings s = ClientSettings.getOrNull();
        int acc = s == null ? 0xFFFFFFFF : s.accent.argb();
        int bg = s == null ? 0xFF0B0B0D : s.background.argb();
        int txt = s == null ? 0xFFF4F4F5 : s.text.argb();
        float opacity = (float) (s == null ? 0.92 : s.panelOpacity.value() / 100.0);
        radius = s == null ? 4f : (float) s.cornerRadius.value();

        accent = acc | 0xFF000000;
        accentText = Colors.contrastText(accent);
        accentSoft = Colors.withAlpha(accent, 48);

        background = bg | 0xFF000000;
        panel = Colors.withAlpha(background, Math.round(opacity * 255));
        header = Colors.withAlpha(Colors.lerp(background, txt, 0.05f),
                Math.round(Math.min(1f, opacity + 0.04f) * 255));
        inset = Colors.withAlpha(Colors.lerp(background, 0xFF000000, 0.35f),
                Math.round(opacity * 255));

        text = txt | 0xFF000000;
        textDim = Colors.lerp(text, background, 0.42f);
        textFaint = Colors.lerp(text, background, 0.64f);

        hover = Colors.withAlpha(text, 20);
        outline = Colors.withAlpha(text, 28);

        overlay = 0xA0000000;
    }

    /** Colour for a notification type; INFO uses the accent. */
    public static int typeColor(Notifications.Type type) {
        return switch (type) {
            case SUCCESS -> SUCCESS;
            case WARNING -> WARNING;
            case ERROR -> ERROR;
            default -> accent;
        };
    }
}
