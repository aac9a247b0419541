package com.sellavia.havoc.features.player;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;

/**
 * Keeps menus working while standing in a portal.
 */
public final class PortalGui extends Module {

    public PortalGui() {
        super("PortalGUI", Category.PLAYER, "Menus work in portals.");
    }
}
