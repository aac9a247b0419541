package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * See invisible things.
 *
 * <p>Decides per entity whether it should be revealed, by kind.
 */
public final class TrueSight extends Module {

    private final BoolSetting players =
            flag("Players", "Show invisible players.", true);
    private final BoolSetting mobs =
            flag("Mobs", "Show invisible mobs.", true);

    public TrueSight() {
        super("TrueSight", Category.RENDER, "See invisible things.");
    }

    /**
     * @return true if this entity should be revealed; never the local player
     */
    public boolean reveal(Entity e) {
        if (e == Mc.mc().f_91074_) return false;
        return e instanceof Player ? players.on() : mobs.on();
    }
}
