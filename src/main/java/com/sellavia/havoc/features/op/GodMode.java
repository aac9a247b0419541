package com.sellavia.havoc.features.op;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffects;

/** Maintains protective effects on yourself while enabled (and clears them when
 *  you turn it off). Re-applies them if resistance goes missing. */
public final class GodMode extends Module {

	// "effect amplifier"
	private static final List<String> EFFECTS = List.of(
			"resistance 4", "fire_resistance 0", "water_breathing 0",
			"saturation 0", "regeneration 1");

	private long lastGiven;
	/**
	 * Last-seen mc.f_91073_. Null means nothing is recorded yet, so the next tick only records it.
	 */
	private Object level;

	public GodMode() {
		super("God Mode", Category.OP_SELF, "Makes you unable to take damage.");
	}

	@Override protected void onEnable() {
		if (!Mc.inWorld()) { Modules.setEnabled(this, false, true); return; }
		if (!OpCommands.ready(name())) { Modules.setEnabled(this, false, true); return; }
		give();
	}

	@Override protected void onDisable() {
		level = null;
		if (Mc.inWorld() && Mc.isOp()) {
			List<String> clear = new ArrayList<>();
			// Each entry is "effect amplifier". Text before the first space is the effect name,
			// e.g. "resistance 4" clears "resistance".
			for (String e : EFFECTS) clear.add("effect clear @s " + e.substring(0, e.indexOf(' ')));
			OpCommands.runAll(name(), clear);
		}
	}

	@Override protected void onTick() {
		Minecraft mc = Mc.mc();
		if (!Mc.inWorld()) { Modules.setEnabled(this, false, true); return; }
		// Switched worlds: turn off if OP was lost there.
		if (mc.f_91073_ != level) {
			// The OP recheck runs only on a change away from a recorded value, not on the first
			// tick after enabling or disabling.
			if (level != null && !Mc.isOp()) { Modules.setEnabled(this, false, true); return; }
			level = mc.f_91073_;
		}
		boolean missing = mc.f_91074_.m_6084_()
				&& !mc.f_91074_.m_21023_(MobEffects.f_19606_);
		// At most one re-give per 3000 ms, so the queued commands can drain and take effect before
		// the check fires again.
		if (missing && Anim.now() - lastGiven > 3000 && Mc.isOp()) give();
	}

	private void give() {
		// Stamped before queueing, so the 3000 ms cooldown starts even if runAll refuses.
		lastGiven = Anim.now();
		level = Mc.mc().f_91073_;
		// Infinite duration, particles hidden; queued so they drain a few per tick.
		List<String> cmds = new ArrayList<>();
		for (String e : EFFECTS) {
			String[] p = e.split(" ");
			cmds.add("effect give @s " + p[0] + " infinite " + p[1] + " true");
		}
		OpCommands.runAll(name(), cmds);
	}
}
