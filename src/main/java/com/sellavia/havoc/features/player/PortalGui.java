package com.sellavia.havoc.features.player;

import com.sellavia.havoc.core.module.Category;

/**
 * Keeps menus working while standing in a portal.
 */
public final class PortalGui extends com.sellavia.havoc.core.module.Module {

    public PortalGui() {
        super("PortalGUI", Category.PLAYER, "Menus work in portals.");
    }
}
