package com.sellavia.havoc.platform.render;

import java.util.Locale;

/**
 * Named icons in the GUI atlas. Each icon sits in the cell at column
 * {@code ordinal % 8}, row {@code ordinal / 8}, so new icons are appended here
 * in atlas order.
 */
public enum Icon {
    GEAR, STAR, STAR_OUTLINE, LOCK, SEARCH, COMBAT, MOVEMENT, RENDER,
    PLAYER, WORLD, MISC, CHAT, CROWN, CLOSE, CHECK, INFO,
    WARNING, ERROR, CHEVRON_DOWN, KEYBOARD, SKULL, PIN, PALETTE, SOUND,
    LAYOUT, SHIELD, FOLDER, POWER, SPARKLE, REFRESH, HEART, ARROW_RIGHT,
    /**
     * An icon's ordinal fixes its atlas cell, so reordering or inserting shifts every later icon.
     */
    DISCORD, BUG, DOLLAR;

    public int column() {
        return ordinal() % 8;
    }

    public int row() {
        return ordinal() / 8;
    }

    /** Lookup by name; unknown names fall back to MISC. */
    public static Icon byName(String name) {
        try {
            // Matching ignores case. A null or unknown name throws inside the try and gives MISC.
            return Icon.valueOf(name.toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            return MISC;
        }
    }
}
