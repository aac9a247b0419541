package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.module.Category;

/**
 * Keeps the player from stepping off an edge.
 */
public final class SafeWalk extends com.sellavia.havoc.core.module.Module {

    public SafeWalk() {
        super("SafeWalk", Category.MOVEMENT,
                "Stops you from walking off edges.");
    }
}
