package com.sellavia.havoc.features.op;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.BlockHitResult;

/** Teleport — to a typed "x y z" (→ {@code /tp @s x y z}), the block you're looking at
 *  (the position one block out along the face you're pointing at, so you land beside
 *  it rather than inside it), or any player (→ {@code /tp @s <player>}; the pin
 *  button pulls them to you instead). */
public final class Teleport extends OpAction {

    private static final double RANGE = 256;

    public Teleport() {
        super("Teleport", Category.OP_SELF, "Teleport to coordinates or players.");
        extra(new Extra.Input("Coordinates", "x y z, then Enter", 64, this::toCoords));
        extra(new Extra.Header("Players"));
        extra(new Extra.Listing("No other players online.", 8, this::rows));
    }

    @Override protected void act() {
        BlockHitResult hit = OpCommands.lookedAt(RANGE);
        if (hit == null) { Notifications.warning(name(), "Look at a block."); return; }
        BlockPos p = hit.m_82425_().m_121945_(hit.m_82434_());
        // Centred like SpawnMob: +0.5 on x and z, y unchanged, one block out along the hit face.
        OpCommands.run(name(), "tp @s " + (p.m_123341_() + 0.5) + " " + p.m_123342_() + " " + (p.m_123343_() + 0.5));
    }

    private void toCoords(String text) {
        // Commas become spaces, so "1, 64, -3" splits into three parts. Empty text gives one part
        // and is rejected.
        String[] parts = text.trim().replace(",", " ").split("\\s+");
        if (parts.length != 3) { Notifications.warning(name(), "Type x y z."); return; }
        // Validate shape, not magnitude: ~ ^ and decimals are all real command syntax.
        for (String p : parts)
            if (!p.matches("[~^]?-?\\d*(\\.\\d+)?") || p.equals("-")) {
                Notifications.warning(name(), "Type x y z.");
                return;
            }
        // The parts are rejoined with single spaces, so the command never carries commas or extra
        // whitespace.
        OpCommands.run(name(), "tp @s " + String.join(" ", parts));
    }

    private List<Extra.Row> rows() {
        List<Extra.Row> rows = new ArrayList<>();
        // Clicking a row teleports you to that player. The PIN action reverses source and target
        // to bring them to you.
        for (String n : OpCommands.otherPlayers())
            rows.add(new Extra.Row("PLAYER", 0xFFB0B0B8, n, null, false,
                    "Go to " + n, () -> OpCommands.run(name(), "tp @s " + n),
                    List.of(new Extra.Action("PIN", "Bring here",
                            () -> OpCommands.run(name(), "tp " + n + " @s")))));
        return rows;
    }
}
