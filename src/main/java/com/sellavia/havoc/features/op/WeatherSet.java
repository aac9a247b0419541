/*
 * Sends the chosen weather and the doWeatherCycle gamerule as one queued pair, so the cycle is
 * switched off when Lock is on and back on when it is off.
 */
package com.sellavia.havoc.features.op;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ModeSetting;

import java.util.List;
import java.util.Locale;

/** Clear / rain / thunder, with optional lock of the weather cycle. */
public final class WeatherSet extends OpAction {

	private final ModeSetting weather = choice("Weather", "Weather to set.",
			"Clear", "Clear", "Rain", "Thunder");
	private final BoolSetting lock = flag("Lock", "Keep this weather.", false);

	public WeatherSet() {
		super("Weather", Category.OP_WORLD, "Change the weather.");
	}

	@Override protected void act() {
		// Both commands go through the per-tick queue; !lock.on() appends the literal true or
		// false.
		OpCommands.runAll(name(), List.of(
				"weather " + weather.get().toLowerCase(Locale.ROOT),
				"gamerule doWeatherCycle " + !lock.on()));
	}

	@Override public String suffix() { return weather.get(); }
}
