package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Stops items, cobwebs and slowing blocks from slowing the player down.
 *
 * <p>Under protection only the item slowdown is undone, at half strength.
 */
public final class NoSlow extends Module {

    /** Factor that undoes the item slowdown. */
    private static final float ITEM_UNDO = 5.0F;
    /** Half strength under protection. */
    private static final float ITEM_UNDO_PROTECTED = 2.5F;

    private final BoolSetting items =
            flag("Items", "Eating, bows, shields.", true);
    private final BoolSetting webs =
            flag("Webs", "Cobwebs, bushes, powder snow.", true);
    private final BoolSetting blocks =
            flag("Soul sand", "Soul sand and honey.", true);

    public NoSlow() {
        super("NoSlow", Category.MOVEMENT, "No slowdown.");
        protection("Items at half speed only");
    }

    @Override
    protected void onPreMove() {
        LocalPlayer player = Mc.mc().f_91074_;
        if (player == null || !items.on() || !player.m_6117_()
                || player.m_20159_()) {
            return;
        }
        float undo = ServerProtection.isActive()
                ? ITEM_UNDO_PROTECTED : ITEM_UNDO;
        player.f_108618_.f_108566_ *= undo;
        player.f_108618_.f_108567_ *= undo;
    }

    /** Cobwebs, sweet berry bushes and powder snow slow nothing. */
    public boolean skipStuck(Entity entity) {
        return webs.on() && !ServerProtection.isActive()
                && entity == Mc.mc().f_91074_;
    }

    /** Soul sand and honey slow nothing. */
    public boolean skipBlockSlow(Entity entity) {
        return blocks.on() && !ServerProtection.isActive()
                && entity == Mc.mc().f_91074_;
    }
}
