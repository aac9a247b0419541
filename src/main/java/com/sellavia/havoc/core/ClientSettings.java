package com.sellavia.havoc.core;

import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.core.setting.KeySetting;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.setting.Setting;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.core.util.Anim;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every cross-version setting of the client, registered once and exposed in
 * grouped views as well as a single combined list.
 */
public final class ClientSettings {

    private static ClientSettings instance;

    public static ClientSettings get() {
        if (instance == null) {
            instance = new ClientSettings();
        }
        return instance;
    }

    /** Non-creating access for code that must never trigger setting defaults. */
    static ClientSettings getOrNull() {
        return instance;
    }

    // GLFW codes for the default keys.
    public static final int KEY_RIGHT_SHIFT = 344;
    public static final int KEY_END = 269;

    // -- appearance ---------------------------------------------------------
    // Picking a preset fills the palette. Editing any colour afterwards flips
    // the preset to "Custom".
    public final ModeSetting themePreset = new ModeSetting(
            "theme_preset", "Preset", "Ready-made colours.", "Mono", Theme.PRESETS);
    public final ColorSetting accent = new ColorSetting(
            "theme_accent", "Accent", "Highlights, enabled modules and icons.", 0xFFFFFFFF, false);
    public final ColorSetting background = new ColorSetting(
            "theme_background", "Background", "Panel and window background.", 0xFF0B0B0D, false);
    public final ColorSetting text = new ColorSetting(
            "theme_text", "Text", "Main text colour.", 0xFFF4F4F5, false);
    public final NumberSetting panelOpacity = new NumberSetting(
            "theme_opacity", "Panel opacity", "How see-through the panels are.", 92, 40, 100, 1)
            .unit("%");
    public final NumberSetting cornerRadius = new NumberSetting(
            "theme_radius", "Corner radius", "Roundness of panels and buttons.", 4, 0, 8, 1);

    // Preset application writes the three colours directly; this guard keeps
    // those writes from flipping the preset to "Custom" on the way.
    private boolean applyingPreset;
    public final BoolSetting animations = new BoolSetting(
            "animations", "Animations", "Sliding panels and smooth transitions.", true);
    public final ModeSetting menuScale = new ModeSetting(
            "menu_scale", "Menu size", "Auto fits your screen.", "Auto",
            "Auto", "1x", "2x", "3x", "4x");
    public final BoolSetting tooltips = new BoolSetting(
            "tooltips", "Tooltips", "Show descriptions on hover.", true);
    public final BoolSetting sounds = new BoolSetting(
            "sounds", "Sounds", "Menu and toggle sounds.", true);
    public final NumberSetting soundVolume = new NumberSetting(
            "sound_volume", "Sound volume", "Menu sound volume.", 60, 0, 100, 5)
            .unit("%");

    // -- HUD ----------------------------------------------------------------
    public final BoolSetting watermark = new BoolSetting(
            "hud_watermark", "Watermark", "Havoc logo on screen.", true);
    public final ModeSetting watermarkCorner = new ModeSetting(
            "hud_watermark_corner", "Watermark corner", "Where the logo sits.",
            "Top Left", "Top Left", "Top Right", "Bottom Left", "Bottom Right");
    public final NumberSetting watermarkSize = new NumberSetting(
            "hud_watermark_size", "Watermark size", "Logo size.", 21, 6, 32, 1);
    public final BoolSetting moduleList = new BoolSetting(
            "hud_module_list", "Module list", "Enabled modules, top right.", true);
    public final ModeSetting moduleListSort = new ModeSetting(
            "hud_module_list_sort", "List order", "How the module list is sorted.",
            "Length", "Length", "Name");
    public final BoolSetting moduleListSuffix = new BoolSetting(
            "hud_module_list_suffix", "Show modes", "Mode next to module names.", true);
    public final BoolSetting notifications = new BoolSetting(
            "hud_notifications", "Notifications", "Pop-ups, bottom right.", true);
    public final BoolSetting toggleNotifications = new BoolSetting(
            "hud_toggle_notifications", "Keybind messages",
            "Message when a key toggles a module.", true);
    public final NumberSetting notificationTime = new NumberSetting(
            "hud_notification_time", "Message time", "How long messages stay on screen.",
            3.0, 1.0, 10.0, 0.5).unit("s");

    // -- keys ---------------------------------------------------------------
    public final KeySetting menuKey = new KeySetting(
            "key_menu", "Menu key", "Opens and closes the Havoc menu.", KEY_RIGHT_SHIFT);
    public final KeySetting panicKey = new KeySetting(
            "key_panic", "Panic key", "Hides Havoc. Press again to restore.", KEY_END);

    public final TextSetting commandPrefix = new TextSetting(
            "command_prefix", "Command prefix", "Starts Havoc commands, e.g. .help", ".", 3) {
        @Override
        protected String sanitize(String v) {
            String s = super.sanitize(v);
            if (s == null || s.isEmpty() || s.startsWith("/")
                    || Character.isLetterOrDigit(s.charAt(0))
                    || s.chars().anyMatch(Character::isWhitespace)) {
                return null;
            }
            return s;
        }
    };

    // -- server protection --------------------------------------------------
    public final BoolSetting protection = new BoolSetting(
            "protection", "Server Protection",
            "Safer cheats on anti-cheat servers.", false);
    public final BoolSetting protectionSuggest = new BoolSetting(
            "protection_suggest", "Suggest on servers",
            "Reminder when joining a server.", true);

    // -- about --------------------------------------------------------------
    public final BoolSetting updateCheck = new BoolSetting(
            "update_check", "Check for updates",
            "Once per launch. Havoc's only network request.", true);

    // Plain state flags, not settings.
    public boolean welcomeShown;
    public boolean opWarningHidden;
    public boolean fpsWarningHidden;
    public String profile = "default";
    /** Panel ids -> last seen state (position, collapsed). */
    public final Map<String, PanelState> panels = new HashMap<>();

    public static final class PanelState {
        public float x;
        public float y;
        public boolean moved;
        public boolean collapsed;
    }

    private ClientSettings() {
        themePreset.onChange(p -> {
            int[] preset = Theme.preset(p);
            if (preset != null) {
                applyingPreset = true;
                accent.set(preset[0]);
                background.set(preset[1]);
                text.set(preset[2]);
                applyingPreset = false;
            }
            Theme.recompute();
        });
        for (ColorSetting c : List.of(accent, background, text)) {
            c.onChange(v -> {
                if (!applyingPreset && !themePreset.is("Custom")) {
                    themePreset.set("Custom");
                }
                Theme.recompute();
            });
        }
        panelOpacity.onChange(v -> Theme.recompute());
        cornerRadius.onChange(v -> Theme.recompute());
        animations.onChange(Anim::setEnabled);
    }

    public PanelState panel(String key) {
        return panels.computeIfAbsent(key, k -> new PanelState());
    }

    // -- grouped views for the panel builder --------------------------------
    public List<Setting<?>> theme() {
        return List.of(themePreset, accent, background, text, panelOpacity, cornerRadius);
    }

    public List<Setting<?>> ui() {
        return List.of(animations, menuScale, tooltips, sounds, soundVolume);
    }

    public List<Setting<?>> hud() {
        return List.of(watermark, watermarkCorner, watermarkSize, moduleList,
                moduleListSort, moduleListSuffix, notifications, toggleNotifications,
                notificationTime);
    }

    public List<Setting<?>> keys() {
        return List.of(menuKey, panicKey, commandPrefix);
    }

    public List<Setting<?>> protectionSettings() {
        return List.of(protection, protectionSuggest);
    }

    public List<Setting<?>> about() {
        return List.of(updateCheck);
    }

    public List<Setting<?>> all() {
        List<Setting<?>> all = new ArrayList<>();
        all.addAll(theme());
        all.addAll(ui());
        all.addAll(hud());
        all.addAll(keys());
        all.addAll(protectionSettings());
        all.addAll(about());
        return all;
    }

    /** Re-applies the runtime state derived from the current settings. */
    public void applyDerived() {
        Anim.setEnabled(animations.on());
        Theme.recompute();
    }
}
