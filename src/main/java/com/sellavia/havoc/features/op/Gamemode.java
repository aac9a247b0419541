/*
 * Sends one gamemode command for yourself whenever the toggle fires, built from the chosen mode;
 * the same mode name is shown as the module's suffix.
 */
package com.sellavia.havoc.features.op;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.setting.ModeSetting;

import java.util.Locale;

/** Switch the game mode. Self only, no targets needed. */
public final class Gamemode extends OpAction {

	private final ModeSetting mode = choice("Mode", "Game mode to switch to.",
			"Creative", "Survival", "Creative", "Adventure", "Spectator");

	public Gamemode() {
		super("Gamemode", Category.OP_SELF, "Switch game mode.");
	}

	@Override protected void act() {
		// Lowercasing with Locale.ROOT turns "Spectator" into "spectator" whatever the system
		// locale.
		OpCommands.run(name(), "gamemode " + mode.get().toLowerCase(Locale.ROOT));
	}

	@Override public String suffix() { return mode.get(); }
}
