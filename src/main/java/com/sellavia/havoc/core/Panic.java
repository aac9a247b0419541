package com.sellavia.havoc.core;

import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Panic hides the client, toggled by one key:
 * <ul>
 *   <li><b>First press</b> remembers and turns off every enabled module and
 *       clears pending notifications.</li>
 *   <li><b>Second press</b> switches the remembered modules back on.</li>
 * </ul>
 */
public final class Panic {

    private Panic() {
    }

    private static final Set<String> SNAPSHOT = new LinkedHashSet<>();
    /** Run whenever panic activates. */
    private static Runnable onActivate = () -> {
    };

    private static boolean active;

    public static boolean isActive() {
        return active;
    }

    public static void setOnActivate(Runnable r) {
        onActivate = r;
    }

    /** True while panic is active and the module was on when it started. */
    public static boolean wasEnabled(Module m) {
        return active && SNAPSHOT.contains(m.id());
    }

    /** Restores if active, otherwise activates. */
    public static void toggle() {
        if (active) {
            restore();
        } else {
            activate();
        }
    }

    private static void activate() {
        SNAPSHOT.clear();
        for (Module m : Modules.enabled()) {
            SNAPSHOT.add(m.id());
        }
        for (Module m : Modules.enabled()) {
            Modules.setEnabled(m, false, true);
        }
        active = true;
        Notifications.clear();
        try {
            onActivate.run();
        } catch (Exception ignored) {
        }
    }

    private static void restore() {
        active = false;
        for (String id : SNAPSHOT) {
            Module m = Modules.get(id);
            if (m != null) {
                Modules.setEnabled(m, true, true);
            }
        }
        SNAPSHOT.clear();
    }
}
