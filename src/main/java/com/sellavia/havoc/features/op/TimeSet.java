package com.sellavia.havoc.features.op;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ModeSetting;

import java.util.List;
import java.util.Locale;

/** Day / noon / night / midnight. Optionally sets {@code doDaylightCycle} off so the
 *  sky stays how you left it — off by default. */
public final class TimeSet extends OpAction {

	/**
	 * Lowercased labels are the command keywords, e.g. "Midnight" sends "time set midnight".
	 */
	private final ModeSetting time = choice("Time", "Time to set.",
			"Day", "Day", "Noon", "Night", "Midnight");
	private final BoolSetting lock = flag("Lock", "Stop the clock.", false);

	public TimeSet() {
		super("Time", Category.OP_WORLD, "Change the time of day.");
	}

	@Override protected void act() {
		// Both commands are queued together. The gamerule is sent every time, so with Lock off
		// doDaylightCycle is set back to true.
		OpCommands.runAll(name(), List.of(
				"time set " + time.get().toLowerCase(Locale.ROOT),
				"gamerule doDaylightCycle " + !lock.on()));
	}

	@Override public String suffix() { return time.get(); }
}
