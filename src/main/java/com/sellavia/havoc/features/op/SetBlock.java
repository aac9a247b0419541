/*
 * Places the chosen block with a setblock command at the block under the crosshair, up to 256
 * blocks away. It either replaces that block or goes one step out along the face you hit. The
 * button label shows the current choice and opens the block picker.
 */
package com.sellavia.havoc.features.op;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.setting.ModeSetting;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;

/** Set Block — place a block via {@code /setblock} where you're looking: on the face
 *  you're pointing at, or replacing the block itself. */
public final class SetBlock extends OpAction {

    private final BlockChoice block = new BlockChoice(textField("Block", "Block to place.", "stone", 128));
    private final ModeSetting place = choice("Place", "Where it goes.", "On face", "On face", "Replace");

    public SetBlock() {
        super("Set Block", Category.OP_WORLD, "Place a block at a position.");
        extra(new Extra.Button(() -> "Block: " + block.label(), "Pick a block.",
                () -> block.open("Set Block")));
    }

    @Override protected void act() {
        BlockHitResult hit = OpCommands.lookedAt(256);
        if (hit == null) { Notifications.warning(name(), "Look at a block."); return; }
        // "On face" offsets along the hit side: hitting the top of the block at 10 64 -3 places at
        // 10 65 -3.
        BlockPos p = place.is("Replace") ? hit.m_82425_() : hit.m_82425_().m_121945_(hit.m_82434_());
        OpCommands.run(name(), "setblock " + OpCommands.xyz(p) + " " + OpCommands.quoteIfNeeded(block.id()));
    }
}
