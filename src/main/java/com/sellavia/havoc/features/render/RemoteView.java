/*
 * Points the client camera at a chosen entity and keeps it there while checks made each tick still
 * pass. onEnable picks a target through Follow.pickTarget, turns Freecam off, records the current
 * level and hands the entity to watch. onTick ends the watch in three cases: the level changes,
 * the target is lost and cannot be found again by player name, or the camera entity no longer
 * matches the target. onDisable gives the camera back to the local player only if it still points
 * at the entity this module set.
 */
package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.features.ModuleRegistry;
import com.sellavia.havoc.features.misc.Follow;
import com.sellavia.havoc.gui.screen.PickerScreen;
import com.sellavia.havoc.gui.screen.Pickers;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Moves the camera onto another entity and renders the world from it. Freecam is turned off while watching.
 * The watch ends when the target is gone, the level changes, or something else takes the camera.
 */
public final class RemoteView extends Module {

    /**
     * Hidden from the settings list and edited only through the picker button. An empty value
     * leaves the choice to Follow.pickTarget.
     */
    private final TextSetting name = textField("Target", "Player name, or empty.", "", 16);

    /**
     * Cleared whenever the watch ends, so active() and suffix() report nothing.
     */
    private Entity target;
    /**
     * The entity this module put on the camera, kept so that onDisable restores the view only
     * while that entity is still the camera.
     */
    private Entity watched;
    /**
     * Set only for players, because only a player can be looked up again by name after its entity
     * is lost.
     */
    private String targetName;
    /**
     * Level at enable time; any other level seen in onTick ends the watch.
     */
    private ClientLevel level;

    public RemoteView() {
        super("RemoteView", Category.RENDER, "See through their eyes.");
        name.visibleWhen(() -> false);
        // The label reads "Target: Auto" while the name is blank. The picker marks the entry whose
        // id matches the trimmed name, ignoring case.
        extra(new Extra.Button(() -> "Target: " + (name.get().isBlank() ? "Auto" : name.get().trim()),
                "Pick a player.",
                () -> PickerScreen.open(PickerScreen.single(Mc.mc().f_91080_, "Target", "players",
                        Pickers.players(name.get().trim()), e -> e.id().equalsIgnoreCase(name.get().trim()),
                        e -> name.set(e.id()), true))));
    }

    @Override
    protected void onEnable() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        // Cleared before the early exits, so a failed enable leaves active() false and no stale
        // name from a previous watch.
        target = null;
        targetName = null;
        if (p == null || mc.f_91073_ == null) {
            setEnabled(false);
            return;
        }
        Entity t = Follow.pickTarget(mc, p, name.get().trim());
        if (t == null) {
            Notifications.warning("RemoteView", name.get().isBlank() ? "No one to watch." : "Player not found.");
            setEnabled(false);
            return;
        }
        if (ModuleRegistry.freecam != null && ModuleRegistry.freecam.isEnabled()) {
            ModuleRegistry.freecam.setEnabled(false);
        }
        // Non-player targets leave targetName null, so losing them ends the watch at once.
        if (t instanceof Player pl) targetName = pl.m_36316_().getName();
        level = mc.f_91073_;
        watch(mc, t);
    }

    private void watch(Minecraft mc, Entity t) {
        target = t;
        watched = t;
        mc.m_91118_(t); // render through their entity
    }

    @Override
    protected void onDisable() {
        Minecraft mc = Mc.mc();
        target = null;
        // If the camera was already moved elsewhere, it is left alone. The takeover path in onTick
        // clears watched first, so this branch is skipped there.
        if (mc.f_91074_ != null && watched != null && mc.m_91288_() == watched) {
            mc.m_91118_(mc.f_91074_); // back to our own eyes
        }
        watched = null;
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91073_ != level) {
            setEnabled(false);
            return;
        }
        Entity t = target;
        boolean gone = t == null || t.m_213877_() || !t.m_6084_();
        // A lost player is looked up again by name and watched without a notification, as long as
        // the new entity passes the same check.
        if (gone && targetName != null) { // look the player up again by name
            Player again = Follow.byName(mc, targetName);
            if (again != null && again.m_6084_()) {
                watch(mc, again);
                return;
            }
        }
        if (gone) {
            Notifications.info("RemoteView", "Target gone.");
            setEnabled(false);
            return;
        }
        // watched is cleared before disabling, so onDisable does not pull the camera back from
        // whatever took it.
        if (mc.m_91288_() != t) { // something else took the camera
            target = null;
            watched = null;
            setEnabled(false);
        }
    }

    /** True while a target is being watched. */
    public boolean active() { return target != null; }

    /**
     * Module suffix is the target's display name, or null while nothing is watched.
     */
    @Override public String suffix() {
        Entity t = target;
        return t == null ? null : t.m_7755_().getString();
    }
}
