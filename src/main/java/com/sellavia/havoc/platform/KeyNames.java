package com.sellavia.havoc.platform;

import com.sellavia.havoc.core.setting.KeySetting;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Turns a human typed key name ("v", "mouse4", "rctrl") into the GLFW style code Havoc
 * stores in a {@code KeySetting}. Other keyboard names resolve through the vanilla
 * translation key, plus a few short aliases.
 */
public final class KeyNames {

    /**
     * Keys are normalized names: lowercase, with no '_', '-' or spaces.
     */
    private static final Map<String, Integer> ALIASES = new HashMap<>();

    private KeyNames() {
	}

	static {
		alias(344, "rshift", "rightshift");
		alias(340, "lshift", "leftshift", "shift");
		alias(345, "rctrl", "rightctrl", "rcontrol");
		alias(341, "lctrl", "leftctrl", "ctrl", "control");
		alias(346, "ralt", "rightalt", "altgr");
		alias(342, "lalt", "leftalt", "alt");
		alias(32, "space");
        alias(257, "enter", "return");
        alias(258, "tab");
        alias(259, "backspace");
        alias(260, "insert", "ins");
        alias(261, "delete", "del");
        alias(262, "right");
        alias(263, "left");
        alias(264, "down");
        alias(265, "up");
        alias(266, "pageup", "pgup");
        alias(267, "pagedown", "pgdn");
        alias(268, "home");
        alias(269, "end");
        alias(280, "capslock", "caps");
        alias(96, "grave", "backtick");
        alias(45, "minus");
        alias(61, "equals", "equal");
        alias(91, "lbracket", "leftbracket");
        alias(93, "rbracket", "rightbracket");
        alias(92, "backslash");
        alias(59, "semicolon");
        alias(39, "apostrophe", "quote");
        alias(44, "comma");
        alias(46, "period", "dot");
        alias(47, "slash");

        // These store the same codes KeySetting.mouse gives for click binds, so an alias and
        // "mouse1" match alike.
        alias(KeySetting.mouse(0), "lmb", "leftclick");
        alias(KeySetting.mouse(1), "rmb", "rightclick");
        alias(KeySetting.mouse(2), "mmb", "middleclick", "middle");

        // Numpad 0..9 (GLFW 320..329).
        for (int i = 0; i <= 9; i++) alias(320 + i, "kp" + i, "numpad" + i);
	}

	private static void alias(final int code, final String... names) {
        for (String n : names) ALIASES.put(n, code);
    }

	/**
	 * Parses a key name ("v", "mouse4", "rctrl", "none", ...) to a GLFW code, or null when
	 * the name is not valid or maps to no key. "none" and its kin return -1, which means
	 * "clear the bind".
	 */
	public static Integer parse(String name) {
		if (name == null) return null;
		// Example: "Right_Shift" and "right shift" both become "rightshift".
		final String n = name.trim().toLowerCase(Locale.ROOT).replace("_", "").replace("-", "").replace(" ", "");
		if (n.isEmpty()) return null;
		if (n.equals("none") || n.equals("clear") || n.equals("unbind")) return KeySetting.NONE;

		// Aliases win over every rule below, so "del" is Delete, not a vanilla lookup.
		final Integer alias = ALIASES.get(n);
		if (alias != null) return alias;

		// A single letter or digit is the key itself ("v", "5").
		if (n.length() == 1) {
			final char c = n.charAt(0);
			// Letters become their uppercase code: "v" gives 'V', 86.
			if (c >= 'a' && c <= 'z') return (int) Character.toUpperCase(c);
			// Digits keep their own code: "5" gives 53.
			if (c >= '0' && c <= '9') return (int) c;
		}

		// Mouse buttons: "mouse4" / "mb5" / "button4" are 1 based, stored as
		// KeySetting.mouse(index - 1).
		for (String prefix : new String[]{"mouse", "mb", "button"}) {
			if (n.startsWith(prefix) && n.length() > prefix.length()) {
				final Integer b = number(n.substring(prefix.length()));
				// Example: "mouse4" gives KeySetting.mouse(3). Numbers outside 1 to 8 fall through
				// to the later rules.
				if (b != null && b >= 1 && b <= 8) return KeySetting.mouse(b - 1);
			}
		}

		// Function keys: "f1" .. "f25" (GLFW F1 is 290 and they are consecutive).
		if (n.startsWith("f") && n.length() > 1) {
			final Integer f = number(n.substring(1));
			// Example: "f12" gives 289 + 12 = 301. A lone "f" was already taken as the letter
			// above.
			if (f != null && f >= 1 && f <= 25) return 289 + f;
		}

		// Everything else goes through the vanilla key name; the unknown key counts as invalid.
		try {
			// Example: "escape" is looked up as "key.keyboard.escape".
			final InputConstants.Key key = InputConstants.m_84851_("key.keyboard." + n);
			if (key == InputConstants.f_84822_ || key.m_84873_() < 0) return null;
			return key.m_84873_();
		} catch (Exception e) {
			// A lookup that throws counts as an invalid name.
			return null;
		}
	}

	private static Integer number(final String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
