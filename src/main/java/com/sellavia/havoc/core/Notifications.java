package com.sellavia.havoc.core;

import com.sellavia.havoc.core.util.Anim;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Toast-style notifications. Posting is thread-safe.
 */
public final class Notifications {

    public enum Type { INFO, SUCCESS, WARNING, ERROR }

    public static final class Notification {
        public final Type type;
        public final String title;
        public final String message;
        public final long created = Anim.now();
        public final long duration;
        /** Eased stack position. */
        public final Anim.Smooth slot = new Anim.Smooth(-1f, 14f);

        Notification(Type type, String title, String message, long duration) {
            this.type = type;
            this.title = title;
            this.message = message == null ? "" : message;
            this.duration = duration;
        }

        /** Milliseconds since posting. */
        public long age() {
            return Anim.now() - created;
        }

        public boolean expired() {
            return age() > duration + 300;
        }
    }

    private static final List<Notification> ACTIVE = new ArrayList<>();
    private static final int MAX = 6;

    private Notifications() {
    }

    /** Optional hook fired for every posted notification. */
    private static volatile Consumer<Notification> soundHook = n -> {
    };

    public static void setSoundHook(Consumer<Notification> hook) {
        soundHook = hook;
    }

    public static void info(String title, String message) {
        post(Type.INFO, title, message);
    }

    public static void success(String title, String message) {
        post(Type.SUCCESS, title, message);
    }

    public static void warning(String title, String message) {
        post(Type.WARNING, title, message);
    }

    public static void error(String title, String message) {
        post(Type.ERROR, title, message);
    }

    public static void post(Type type, String title, String message) {
        if (Panic.isActive()) {
            return;
        }
        ClientSettings s = ClientSettings.get();
        // Warnings and errors always show, regardless of the notifications
        // toggle, and stay a little longer.
        boolean important = type == Type.WARNING || type == Type.ERROR;
        if (!important && !s.notifications.on()) {
            return;
        }
        long duration = (long) (s.notificationTime.value() * 1000)
                + (important ? 1500 : 0);
        Notification n = new Notification(type, title, message, duration);
        synchronized (ACTIVE) {
            ACTIVE.removeIf(old -> old.title.equals(title) && old.message.equals(n.message)
                    && old.age() < 1500);
            ACTIVE.add(n);
            while (ACTIVE.size() > MAX) {
                ACTIVE.remove(0);
            }
        }
        try {
            soundHook.accept(n);
        } catch (Exception ignored) {
        }
    }

    /** Copy of the active list; removes expired notifications first. */
    public static List<Notification> snapshot() {
        synchronized (ACTIVE) {
            ACTIVE.removeIf(Notification::expired);
            return new ArrayList<>(ACTIVE);
        }
    }

    public static void clear() {
        synchronized (ACTIVE) {
            ACTIVE.clear();
        }
    }
}
