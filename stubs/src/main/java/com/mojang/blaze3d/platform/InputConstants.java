// Stand-in for Minecraft/Forge (not the real game): a plain InputConstants that lets Havoc run here.
package com.mojang.blaze3d.platform;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.lwjgl.glfw.GLFW;

import net.minecraft.network.chat.Component;

/**
 * Keys by GLFW code and by name ("key.keyboard.a", "key.keyboard.right.shift", "key.mouse.left"),
 * and which keyboard keys are held (kept here, as no real window exists).
 */
public class InputConstants {
    private static final Map<String, InputConstants.Key> BY_NAME = new HashMap<>();
    private static final Map<Integer, String> KEY_NAMES = new HashMap<>();
    /**
     * Read by m_84830_, which ignores the window handle, whereas the game asks GLFW whether the
     * key is pressed on that window.
     */
    private static final Set<Integer> HELD = new HashSet<>();

    static {
        // Key names come from GLFW's own constant names: GLFW_KEY_RIGHT_SHIFT is "right.shift",
        // GLFW_KEY_KP_1 is "keypad.1".
        for (Field f : GLFW.class.getFields()) {
            String n = f.getName();
            if (!n.startsWith("GLFW_KEY_") || !Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
            if (n.equals("GLFW_KEY_UNKNOWN") || n.equals("GLFW_KEY_LAST")) continue;
            try {
                int code = f.getInt(null);
                String s = n.substring("GLFW_KEY_".length()).toLowerCase(Locale.ROOT);
                if (s.startsWith("kp_")) s = "keypad_" + s.substring(3);
                // Names come from GLFW field names, so GLFW_KEY_LEFT_SUPER is named left.super
                // here, where the game's own table uses left.win.
                KEY_NAMES.putIfAbsent(code, s.replace('_', '.'));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static InputConstants.Key f_84822_ = new Key("key.keyboard.unknown", Type.KEYSYM, -1);

    /** isKeyDown(window, key) */
    public static boolean m_84830_(long a0, int a1) { return HELD.contains(a1); }
    /** Marks a keyboard key held or released. */
    public static void setDown(int key, boolean down) {
        // Not part of the game's InputConstants.
        if (down) HELD.add(key);
        else HELD.remove(key);
    }
    /** getKey(name): the key of a name such as "key.keyboard.a", or UNKNOWN */
    public static InputConstants.Key m_84851_(String a0) {
        Key k = BY_NAME.get(a0);
        if (k != null) return k;
        for (Type t : Type.values()) {
            if (t == Type.SCANCODE) continue;
            if (a0.startsWith(t.prefix + ".")) {
                String rest = a0.substring(t.prefix.length() + 1);
                if (t == Type.KEYSYM) {
                    for (Map.Entry<Integer, String> e : KEY_NAMES.entrySet()) {
                        if (e.getValue().equals(rest)) return t.m_84895_(e.getKey());
                    }
                } else {
                    return switch (rest) {
                        case "left" -> t.m_84895_(0);
                        case "right" -> t.m_84895_(1);
                        case "middle" -> t.m_84895_(2);
                        default -> {
                            try {
                                yield t.m_84895_(Integer.parseInt(rest) - 1);
                            } catch (NumberFormatException e) {
                                // A non-number after the mouse prefix gives UNKNOWN here; the
                                // game's getKey would throw NumberFormatException.
                                yield f_84822_;
                            }
                        }
                    };
                }
            }
        }
        // An unknown name gives UNKNOWN here; the game's getKey throws IllegalArgumentException
        // instead.
        return f_84822_;
    }
    /** The GLFW code of a key name such as "RIGHT_SHIFT" or "a", or -1. */
    public static int codeOf(String glfwName) {
        String s = glfwName.toLowerCase(Locale.ROOT).replace('_', '.');
        if (s.startsWith("kp.")) s = "keypad." + s.substring(3);
        for (Map.Entry<Integer, String> e : KEY_NAMES.entrySet()) {
            if (e.getValue().equals(s)) return e.getKey();
        }
        return -1;
    }

    /** One key or mouse button. */
    public static class Key {
        private String name = "key.keyboard.unknown";
        private Type type = Type.KEYSYM;
        private int value = -1;
        /** getType */
        public InputConstants.Type m_84868_() { return type; }
        /** getValue: key code or mouse button */
        public int m_84873_() { return value; }
        /** getName, e.g. "key.keyboard.a" */
        public String m_84874_() { return name; }
        /** getDisplayName: the character for printable keys, else the words of the name */
        public Component m_84875_() { return Component.m_237113_(displayName()); }
        private String displayName() {
            if (value < 0) return "Unknown";
            if (type == Type.MOUSE) {
                return switch (value) {
                    case 0 -> "Left Button";
                    case 1 -> "Right Button";
                    case 2 -> "Middle Button";
                    default -> "Button " + (value + 1);
                };
            }
            // English words are built from the name here, whereas the game asks GLFW for the
            // printed character and otherwise looks up the name as a translation key.
            String printable = type == Type.KEYSYM ? GLFW_printable(value) : null;
            if (printable != null) return printable;
            String tail = name.substring(name.lastIndexOf("keyboard.") + "keyboard.".length());
            StringBuilder sb = new StringBuilder();
            for (String w : tail.split("\\.")) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
            }
            return sb.toString();
        }
        private static String GLFW_printable(int code) {
            if (code >= GLFW.GLFW_KEY_A && code <= GLFW.GLFW_KEY_Z) return String.valueOf((char) (code - GLFW.GLFW_KEY_A + 'a'));
            if (code >= GLFW.GLFW_KEY_0 && code <= GLFW.GLFW_KEY_9) return String.valueOf((char) code);
            return switch (code) {
                case GLFW.GLFW_KEY_APOSTROPHE -> "'";
                case GLFW.GLFW_KEY_COMMA -> ",";
                case GLFW.GLFW_KEY_MINUS -> "-";
                case GLFW.GLFW_KEY_PERIOD -> ".";
                case GLFW.GLFW_KEY_SLASH -> "/";
                case GLFW.GLFW_KEY_SEMICOLON -> ";";
                case GLFW.GLFW_KEY_EQUAL -> "=";
                case GLFW.GLFW_KEY_LEFT_BRACKET -> "[";
                case GLFW.GLFW_KEY_BACKSLASH -> "\\";
                case GLFW.GLFW_KEY_RIGHT_BRACKET -> "]";
                case GLFW.GLFW_KEY_GRAVE_ACCENT -> "`";
                default -> null;
            };
        }
        Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
            BY_NAME.put(name, this);
        }
        @Override public boolean equals(Object o) { return o instanceof Key k && k.type == type && k.value == value; }
        @Override public int hashCode() { return Objects.hash(type, value); }
        @Override public String toString() { return name; }
    }

    /** The kind of a key: keyboard key, mouse button, or scan code. */
    public enum Type {
        KEYSYM("key.keyboard"), MOUSE("key.mouse"), SCANCODE("scancode");
        private final String prefix;
        private final Map<Integer, Key> keys = new HashMap<>();
        Type(String prefix) { this.prefix = prefix; }
        /** getOrCreate(code) */
        public InputConstants.Key m_84895_(int a0) {
            if (a0 < 0 && this == KEYSYM) return f_84822_;
            return keys.computeIfAbsent(a0, code -> new Key(nameOf(code), this, code));
        }
        private String nameOf(int code) {
            return switch (this) {
                case KEYSYM -> prefix + "." + KEY_NAMES.getOrDefault(code, String.valueOf(code));
                case MOUSE -> prefix + "." + switch (code) {
                    case 0 -> "left";
                    case 1 -> "right";
                    case 2 -> "middle";
                    default -> String.valueOf(code + 1);
                };
                case SCANCODE -> prefix + "." + code;
            };
        }
    }
}
