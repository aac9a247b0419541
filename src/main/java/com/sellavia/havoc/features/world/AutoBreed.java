/*
 * Each tick, finds at most one animal in range that is not on cooldown and that accepts an item
 * from the hotbar, then feeds the nearest. The slot holding that food is selected only for the
 * duration of the interaction and restored afterwards. Fed animals are remembered by entity id
 * with the tick they were fed, and dropped from that map once the cooldown has passed.
 */
package com.sellavia.havoc.features.world;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.Place;
import com.sellavia.havoc.features.util.Targets;
import com.sellavia.havoc.platform.Mc;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Inventory;

/** Feeds nearby animals so they breed. */
public final class AutoBreed extends Module {

    private final NumberSetting range =
            num("Range", "How close an animal must be.", 4, 2, 6, 0.5, "blocks");
    private final NumberSetting cooldown =
            num("Cooldown", "Time before the same animal is fed again.", 300, 30, 600, 10, "s");

    /** Entity id to the tick it was fed on. */
    private final Map<Integer, Integer> fed = new HashMap<>();

    /**
     * Counts ticks in a world, including those with a screen open, so cooldowns keep running
     * behind menus.
     */
    private int ticks;
    /** Set once a hungry animal was found with nothing to feed it; cleared when one is fed. */
    private boolean warned;

    public AutoBreed() { super("AutoBreed", Category.WORLD, "Feeds animals to breed them."); }

    @Override
    protected void onDisable() {
        fed.clear();
        warned = false;
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        if (p == null || level == null || mc.f_91072_ == null) return;
        ticks++;
        if (mc.f_91080_ != null) return;

        // Seconds to ticks at 20 per second: the default 300 s gives 6000 ticks.
        int wait = cooldown.intValue() * 20;
        // Entries whose age has reached the cooldown are dropped, so those animals can be fed
        // again.
        fed.values().removeIf(t -> ticks - t >= wait);

        // One animal per tick: the nearest adult in range that wants an item from the hotbar.
        Animal best = null;
        int bestSlot = -1;
        double bestD = Double.MAX_VALUE;
        boolean hungry = false;
        for (Entity e : level.m_104735_()) {
            if (!(e instanceof Animal a) || a.m_6162_() || a.m_27593_() || !a.m_6084_()) continue;
            if (fed.containsKey(a.m_19879_())) continue;
            double d = Targets.reach(p, a);
            if (d > range.value()) continue;
            // A negative slot means no hotbar item is accepted by this animal; it is still counted
            // for the warning.
            int slot = Place.hotbar(p, a::m_6898_);
            if (slot < 0) { hungry = true; continue; }
            if (d < bestD) { bestD = d; best = a; bestSlot = slot; }
        }
        if (best == null) {
            // Warns once per stretch of hunger; a successful feed re-arms it.
            if (hungry && !warned) Notifications.warning("AutoBreed", "No food for these animals in the hotbar.");
            warned |= hungry;
            return;
        }

        Inventory inv = p.m_150109_();
        // The selected slot is switched to the food and put back in finally, so the player's own
        // slot returns even when the interaction throws.
        int previous = inv.f_35977_;
        inv.f_35977_ = bestSlot;
        try {
            Place.look(p, Targets.aimPoint(p, best));
            InteractionResult result = mc.f_91072_.m_105226_(p, best, InteractionHand.MAIN_HAND);
            // The arm swings only when the interaction result reports success.
            if (result.m_19080_()) p.m_6674_(InteractionHand.MAIN_HAND);
        } finally {
            inv.f_35977_ = previous;
        }
        // Kept whether or not the server took it, so each animal is tried once per cooldown.
        fed.put(best.m_19879_(), ticks);
        warned = false;
    }

    @Override
    public String suffix() { return fed.isEmpty() ? null : String.valueOf(fed.size()); }
}
