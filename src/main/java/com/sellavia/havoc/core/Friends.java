package com.sellavia.havoc.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The friend list. Purely local and client-side. Names are matched
 * case-insensitively.
 */
public final class Friends {

    private Friends() {
    }

    // Keyed lowercase for matching, values keep the name as entered.
    private static final Map<String, String> NAMES = new LinkedHashMap<>();

    public static boolean isFriend(String name) {
        return name != null && NAMES.containsKey(name.toLowerCase(Locale.ROOT));
    }

    /** @return true if the name was newly added. */
    public static boolean add(String name) {
        if (name == null || name.isBlank()) {
            return false;
        }
        String n = name.trim();
        if (NAMES.putIfAbsent(n.toLowerCase(Locale.ROOT), n) != null) {
            return false;
        }
        changed();
        return true;
    }

    /** @return true if the name was present and removed. */
    public static boolean remove(String name) {
        if (name != null && NAMES.remove(name.trim().toLowerCase(Locale.ROOT)) != null) {
            changed();
            return true;
        }
        return false;
    }

    public static List<String> all() {
        return Collections.unmodifiableList(new ArrayList<>(NAMES.values()));
    }

    /** Replaces the whole list; does not fire the change listener. */
    public static void setAll(List<String> names) {
        NAMES.clear();
        for (String n : names) {
            if (n != null && !n.isBlank()) {
                NAMES.putIfAbsent(n.trim().toLowerCase(Locale.ROOT), n.trim());
            }
        }
    }

    private static Runnable changeListener = () -> {
    };

    /** Called after every successful add or remove. */
    public static void setChangeListener(Runnable listener) {
        changeListener = listener;
    }

    private static void changed() {
        try {
            changeListener.run();
        } catch (Exception ignored) {
        }
    }
}
