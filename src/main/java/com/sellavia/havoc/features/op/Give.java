/*
 * Opens the item picker, and each pick sends a give command for yourself with the Amount setting
 * as the count. The picker stays open after a pick, so several items can be given in a row.
 */
package com.sellavia.havoc.features.op;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.gui.screen.Pickers;

/** Give yourself any item picked from the item list. */
public final class Give extends OpAction {

	private final NumberSetting amount = num("Amount", "Items per click.", 1, 1, 64, 1);

	public Give() {
		super("Give", Category.OP_ITEMS, "Gives you any item.");
		extra(new Extra.Button(() -> "Open item list", null, this::open));
	}

	@Override protected void act() { open(); }

	private void open() {
		// World and OP are checked before the list opens, so no picker appears when nothing could
		// be sent.
		if (!OpCommands.ready(name())) return;
		pick("Give", "items", Pickers.items(), e -> false, e -> {
			int n = amount.intValue();
			// Success here means only that the command was sent; a server refusal shows up later
			// through OpCommands' chat listener.
			if (OpCommands.run(name(), "give @s " + OpCommands.quoteIfNeeded(e.id()) + " " + n))
				Notifications.success(name(), e.name() + (n > 1 ? " x" + n : ""));
		}, false);
	}
}
