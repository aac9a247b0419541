package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;

/**
 * Keeps the player from stepping off an edge.
 */
public final class SafeWalk extends Module {

    public SafeWalk() {
        super("SafeWalk", Category.MOVEMENT,
                "Stops you from walking off edges.");
    }
}
