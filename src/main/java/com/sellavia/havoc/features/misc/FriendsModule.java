/*
 * Runs the friend list as a panel module: a name input, a listing of friends with their online
 * state, a two-click clear button, and a key that toggles the player under the crosshair. Friends
 * holds the names. This class checks names typed by hand, builds the rows from Friends.all() and
 * the tab list, and empties the list through Friends.setAll. lookedAtPlayer first takes the game's
 * own crosshair entity, then falls back to a ray that stops at the first block.
 */
package com.sellavia.havoc.features.misc;

import com.sellavia.havoc.core.Friends;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.KeySetting;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.features.command.Commands;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.Sounds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The friend list, as its own panel module. Combat modules never hit a friend. The set itself
 * lives in {@link Friends}.
 */
public final class FriendsModule extends Module {
    public FriendsModule() {
        super("Friends", Category.MISC, "Combat modules never hit friends.");
        defaultOn();

        // The 32-character limit of the field matches the length check in add. add returns false
        // when the name is already in Friends.
        extra(new Extra.Input("Add by name", "Player name, then Enter", 32, n -> {
            // add() throws on bad names; show its message instead.
            try {
                if (add(n)) Notifications.success("Friends", n.trim() + " is now your friend.");
                else Notifications.info("Friends", n.trim() + " is already your friend.");
            } catch (IllegalArgumentException e) {
                Notifications.warning("Friends", e.getMessage());
            }
        }));

        // The supplier rebuilds the rows on each call, so removals and online changes appear
        // without extra bookkeeping.
        extra(new Extra.Listing("No friends yet. Middle click a player.", 12, this::rows));

        // Needs a second click within three seconds to clear the list.
        extra(new Extra.Button(
                () -> clearConfirmUntil > Anim.now() ? "Click again to remove all" : "Remove all friends",
                "Empties the friend list.", this::clearClicked));

        // The prefix is read on each call, so a changed command prefix shows up in the note.
        extra(new Extra.Note(() -> "Chat: " + Commands.prefix() + "friend add <name>"));
    }

    /** Key that adds or removes the player under the crosshair; middle click by default. */
    private final KeySetting addKey = keyField("Add key", "Adds or removes the player you look at.", KeySetting.mouse(2));

    @Override protected boolean onKey(int code) {
        // Returns false when the key does not match or while mc.f_91080_ is set. Nothing is
        // handled in those cases.
        if (!addKey.matches(code) || Mc.mc().f_91080_ != null) return false;
        Player target = lookedAtPlayer();
        if (target == null) return false;
        String name = target.m_36316_().getName();
        // The key toggles: a friend is removed and anyone else is added. The profile name goes
        // straight to Friends, without add()'s checks.
        if (Friends.isFriend(name)) { Friends.remove(name); Notifications.info("Friends", name + " is no longer your friend."); }
        else { Friends.add(name); Notifications.success("Friends", name + " is now your friend."); }
        Sounds.play(Sounds.Kind.CLICK);
        return true;
    }

    /** The player you are looking at. Checked against the wall so a cave wall does not get you
        friended through it. */
    private static Player lookedAtPlayer() {
        Minecraft mc = Mc.mc();
        LocalPlayer me = mc.f_91074_;
        if (me == null || mc.f_91073_ == null) return null;
        // A player already held in mc.f_91076_ is taken directly, without the ray test below.
        if (mc.f_91076_ instanceof Player p && p != me) return p;
        float pt = mc.m_91296_();
        Vec3 eye = me.m_20299_(pt);
        Vec3 look = me.m_20252_(pt);
        double range = 128;
        HitResult block = me.m_19907_(range, pt, false);
        // A block hit shortens the reach to that hit. A wall 10 blocks away gives range 10, so
        // players behind it are not found.
        if (block.m_6662_() != HitResult.Type.MISS) range = block.m_82450_().m_82554_(eye);
        Vec3 end = eye.m_82549_(look.m_82490_(range));
        // Search for players along the look ray, up to the first block hit.
        AABB area = me.m_20191_().m_82369_(look.m_82490_(range)).m_82400_(1);
        // The last argument is the range squared, 100 for range 10. Spectators and the local
        // player are filtered out.
        EntityHitResult hit = ProjectileUtil.m_37287_(me, eye, end, area,
                e -> e instanceof Player && e != me && !e.m_5833_(), range * range);
        return hit != null && hit.m_82443_() instanceof Player p ? p : null;
    }

    public static boolean add(String name) {
        // The name is trimmed before checking, so " Steve " is stored as "Steve". "Ste ve", an
        // empty name and names over 32 characters throw instead.
        String n = name.trim();
        if (n.isEmpty() || n.length() > 32
                || n.chars().anyMatch(Character::isWhitespace))
            throw new IllegalArgumentException("Player names have no spaces and are at most 32 letters.");
        return Friends.add(n);
    }

    public static boolean remove(String name) { return Friends.remove(name); }

    public static void clearAll() {
        Friends.setAll(List.of());
        // Flags the config as changed once the empty list is set.
        ConfigManager.markDirty();
    }

    /* ---- panel ----------------------------------------------------------------------- */

    private long clearConfirmUntil;

    /** Clears the list on a second click within three seconds. */
    private void clearClicked() {
        // An empty list is reported at once and never arms the confirmation.
        if (Friends.all().isEmpty()) { Notifications.info("Friends", "The friend list is already empty."); return; }
        if (clearConfirmUntil > Anim.now()) {
            // Resetting to 0 means the next click arms the confirmation again instead of clearing.
            clearConfirmUntil = 0;
            // The count is read before clearAll so the message can report it.
            int n = Friends.all().size();
            clearAll();
            Notifications.info("Friends", "Removed " + n + (n == 1 ? " friend." : " friends."));
        } else {
            // The first click opens a window of 3000 on the Anim.now() clock. The button label
            // reads this field.
            clearConfirmUntil = Anim.now() + 3000;
        }
    }

    /** Lower-case names of the players in the tab list. */
    public static Set<String> online() {
        Set<String> names = new HashSet<>();
        ClientPacketListener c = Mc.mc().m_91403_();
        // Without a connection the set is empty, so every row shows as offline.
        if (c == null) return names;
        for (PlayerInfo info : c.m_105142_()) names.add(info.m_105312_().getName().toLowerCase(Locale.ROOT));
        return names;
    }

    private List<Extra.Row> rows() {
        var online = online();
        List<Extra.Row> rows = new ArrayList<>();
        for (String n : Friends.all()) {
            // Both sides are lower-cased, so "steve" in the list matches "Steve" in the tab list.
            boolean here = online.contains(n.toLowerCase(Locale.ROOT));
            // Each row carries a remove action for its own name. The message appears only when
            // remove returns true.
            rows.add(new Extra.Row("HEART", 0xFF4CE07A, n, here ? "online" : null, false, null, null,
                    List.of(new Extra.Action("CLOSE", "Remove " + n,
                            () -> { if (remove(n)) Notifications.info("Friends", n + " is no longer your friend."); }))));
        }
        return rows;
    }
}
