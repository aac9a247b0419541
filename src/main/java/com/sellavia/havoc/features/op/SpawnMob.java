package com.sellavia.havoc.features.op;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.gui.screen.PickerScreen;
import com.sellavia.havoc.gui.screen.Pickers;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;

/** Spawn a mob at the block you're looking at (its near face), or at your position if
 *  you're looking at nothing. Pick the mob from the mob list. */
public final class SpawnMob extends OpAction {

	private final NumberSetting count = num("Count", "Mobs per click.", 1, 1, 50, 1);

	public SpawnMob() {
		super("Spawn Mob", Category.OP_ENTITIES, "Spawns any mob.");
		extra(new Extra.Button(() -> "Open mob list", null, this::open));
	}

	@Override protected void act() { open(); }

	private void open() {
		if (!OpCommands.ready(name())) return;
		pick("Spawn Mob", "mobs", Pickers.mobs(), e -> false, this::spawn, false);
	}

	private void spawn(PickerScreen.Entry e) {
		// Used when no block is hit within 128 blocks.
		String where = "~ ~ ~"; // your own position
		BlockHitResult hit = OpCommands.lookedAt(128);
		if (hit != null) {
			BlockPos p = hit.m_82425_().m_121945_(hit.m_82434_());
			where = (p.m_123341_() + 0.5) + " " + p.m_123342_() + " " + (p.m_123343_() + 0.5);
		}
		int n = count.intValue();
		// One queued batch, drained a few commands per tick by OpCommands.
		List<String> cmds = new ArrayList<>();
		// n separate commands at the same spot. At the maximum of 50 that takes 13 ticks at four
		// per tick.
		for (int i = 0; i < n; i++) cmds.add("summon " + OpCommands.quoteIfNeeded(e.id()) + " " + where);
		// Success means queued, not accepted by the server.
		if (OpCommands.runAll(name(), cmds))
			Notifications.success(name(), e.name() + (n > 1 ? " x" + n : ""));
	}
}
