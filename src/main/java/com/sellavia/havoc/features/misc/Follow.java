/*
 * Picks a target when the module turns on, checks it again every tick, and steers the local player
 * after it. onEnable chooses the entity through pickTarget and keeps a player's name in
 * targetName. onTick drops a target that is gone and, for players only, finds it again by that
 * name; otherwise it turns the module off. While a target is held, onTick turns the view toward
 * it, and onInput overrides the movement input whenever the target is farther off than Distance.
 * suffix reports the shared target and lost fields.
 */
package com.sellavia.havoc.features.misc;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.features.util.Aim;
import com.sellavia.havoc.features.util.Screens;
import com.sellavia.havoc.features.util.Targets;
import com.sellavia.havoc.gui.screen.PickerScreen;
import com.sellavia.havoc.gui.screen.Pickers;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.client.event.MovementInputUpdateEvent;

/** Follows the target around: turns toward it and holds W, sprinting when far behind. */
public final class Follow extends Module {
    private final TextSetting name = textField("Target", "Player name, or empty.", "", 16);
    private final NumberSetting distance = num("Distance", "How close to stay.", 3, 1, 10, 0.5, "blocks");
    private Entity target;
    private String targetName;
    private boolean lost;     // set while a named target cannot be found

    public Follow() {
        super("Follow", Category.MISC, "Follows a player.");
        // The picker button below reads and writes this setting. Its label shows "Auto" when the
        // name is blank, and a pick stores e.id() as the name.
        name.visibleWhen(() -> false); // the picker button owns this
        extra(new Extra.Button(
                () -> "Target: " + (name.get().isBlank() ? "Auto" : name.get().trim()),
                "Pick a player.",
                () -> PickerScreen.open(PickerScreen.single(Mc.mc().f_91080_, "Target", "players",
                        Pickers.players(name.get().trim()), e -> e.id().equalsIgnoreCase(name.get().trim()),
                        e -> name.set(e.id()), true))));
    }

    @Override
    protected void onEnable() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        target = null;
        targetName = null;
        lost = false;
        // Without a player or world there is nothing to follow, so the module switches itself back
        // off.
        if (p == null || mc.f_91073_ == null) { setEnabled(false); return; }
        target = pickTarget(mc, p, name.get().trim());
        if (target == null) {
            Notifications.warning("Follow", name.get().isBlank() ? "No one to follow." : "Player not found.");
            setEnabled(false);
            return;
        }
        // Only a Player gets a targetName. A mob taken from the crosshair cannot be found again
        // once lost, so onTick then disables the module.
        if (target instanceof Player pl) targetName = pl.m_36316_().getName();
    }

    @Override
    protected void onDisable() { target = null; }

    /** The entity we're on: the named one if there is one, the crosshair's, or the closest
        other player, in that order. */
    public static Entity pickTarget(Minecraft mc, LocalPlayer p, String wanted) {
        // A non-empty name never falls back to the crosshair or the nearest player. An unknown
        // name returns null, and onEnable warns "Player not found."
        if (!wanted.isEmpty()) return byName(mc, wanted);
        // The crosshair entity is used only if it is a LivingEntity other than the local player.
        // It can be a mob.
        if (mc.f_91077_ instanceof EntityHitResult hit && hit.m_82443_() instanceof LivingEntity e && e != p) {
            return e;
        }
        Entity best = null;
        double bestDist = Double.MAX_VALUE;
        for (var other : mc.f_91073_.m_6907_()) {
            if (other == p || !other.m_6084_() || other.m_5833_()) continue;
            double d = p.m_20280_(other);
            // The strict less-than keeps the first of any equally distant players. When no one
            // else qualifies, best stays null.
            if (d < bestDist) { bestDist = d; best = other; }
        }
        return best;
    }

    public static Player byName(Minecraft mc, String wanted) {
        if (mc.f_91073_ == null) return null;
        for (var other : mc.f_91073_.m_6907_()) {
            // Skips the local player so that a name matching your own never returns you. The match
            // ignores case.
            if (other == mc.f_91074_) continue;
            if (other.m_36316_().getName().equalsIgnoreCase(wanted)) return other;
        }
        return null;
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        if (p == null || mc.f_91073_ == null) { setEnabled(false); return; }
        // Any failed check clears the target, including a target whose level is no longer the
        // current one, compared by identity.
        if (target == null || target.m_213877_() || !target.m_6084_() || target.m_9236_() != mc.f_91073_) target = null;
        if (target == null && targetName != null) target = byName(mc, targetName);
        if (target == null) {
            // Without a player name there is no way to find the target again.
            if (targetName == null) {
                Notifications.info("Follow", "Target gone.");
                setEnabled(false);
                return;
            }
            // lost makes suffix show "Lost" and leaves target null, so onInput presses nothing
            // until byName finds the player again.
            lost = true;
            return; // they may return; keep the module, skip the press
        }
        lost = false;
        // Turn toward their eyes; the movement keys are pressed in onInput.
        if (!Screens.gameplay(mc) || !p.m_6084_()) return;
        float[] rot = Targets.rotationsTo(p, target.m_146892_());
        // Turning happens only during gameplay and while p.m_6084_() holds; movement is handled
        // separately in onInput.
        Aim.step(p, rot[0], rot[1], 25);
    }

    /** Walks toward the target while it is farther away than the set distance. */
    public void onInput(MovementInputUpdateEvent e) {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        // The field is read once so that the null check and the distance both use the same entity.
        Entity t = target;
        // Events for other entities are ignored, and so is any time Screens.gameplay is false.
        if (p == null || t == null || e.getEntity() != p || !Screens.gameplay(mc)) return;
        double d = p.m_20270_(t);
        // At or inside Distance nothing is changed. With the default of 3, a target 2.5 away
        // leaves the keys alone.
        if (d <= distance.value()) return;
        Input in = e.getInput();
        // Changes the event's Input in place for this update only. The next update starts fresh,
        // so nothing needs undoing once in range.
        in.f_108568_ = true;
        in.f_108569_ = false;
        in.f_108567_ = 1.0f;
        if (p.f_19862_ || p.m_20069_() || p.m_20077_()) in.f_108572_ = true;
        // The sprint needs both a gap of more than Distance plus 4 and a value from
        // p.m_36324_().m_38702_() above 6. With Distance 3, that means beyond 7.
        if (d > distance.value() + 4 && p.m_36324_().m_38702_() > 6) p.m_6858_(true);
    }

    @Override
    public String suffix() {
        // "Lost" takes precedence. Otherwise the suffix is the target's name, or null when there
        // is no target.
        if (lost) return "Lost";
        Entity t = target;
        return t == null ? null : t.m_7755_().getString();
    }
}
