package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.features.util.FallGuard;

/**
 * Keeps fall damage from landing, through {@link FallGuard}.
 */
public final class NoFall extends Module {

    public NoFall() {
        super("NoFall", Category.MOVEMENT, "Stops fall damage.");
        protection("Fewer ground packets");
        choice("Mode", "How fall damage is avoided.",
                "Packet", "Packet");
    }

    @Override
    protected void onEnable() {
        FallGuard.setAlways(true);
    }

    @Override
    protected void onDisable() {
        FallGuard.setAlways(false);
    }
}
