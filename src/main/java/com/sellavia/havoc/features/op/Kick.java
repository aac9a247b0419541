package com.sellavia.havoc.features.op;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

/** Kick — kick a player from the server. The target is whichever player you're looking
 *  at, or one picked from the list (yourself is never offered). A typed reason is sent
 *  along with the kick. */
public final class Kick extends OpAction {

    private final TextSetting reason = textField("Reason", "Shown to the player.", "", 100);

    public Kick() {
        super("Kick", Category.OP_PLAYERS, "Kick a player from the server.");
        extra(new Extra.Header("Players"));
        extra(new Extra.Listing("No other players online.", 10, this::rows));
    }

    @Override protected void act() {
        Minecraft mc = Mc.mc();
        // Only a player entity under the crosshair qualifies. Yourself is rejected below, so this
        // never kicks you.
        Player looked = mc.f_91076_ instanceof Player pl ? pl : null;
        if (looked == null || looked == mc.f_91074_) {
            Notifications.warning(name(), "Look at a player.");
            return;
        }
        kick(looked.m_36316_().getName());
    }

    private void kick(String player) {
        // Newlines become spaces and the ends are trimmed. An empty reason sends a bare "kick
        // <name>".
        String why = reason.get().replace('\n', ' ').trim();
        OpCommands.run(name(), "kick " + player + (why.isEmpty() ? "" : " " + why));
    }

    private List<Extra.Row> rows() {
        // Rebuilt from the tab list on every call. Each row's action reads the reason as it is at
        // click time.
        List<Extra.Row> rows = new ArrayList<>();
        for (String n : OpCommands.otherPlayers())
            rows.add(new Extra.Row("PLAYER", 0xFFB0B0B8, n, null, false, null, null,
                    List.of(new Extra.Action("CLOSE", "Kick " + n, () -> kick(n)))));
        return rows;
    }
}
