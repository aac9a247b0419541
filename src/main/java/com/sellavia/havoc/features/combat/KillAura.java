package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.Aim;
import com.sellavia.havoc.features.util.Screens;
import com.sellavia.havoc.features.util.Targets;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;

/**
 * Attacks entities near you. Packet mode sends a rotation packet toward each target before
 * hitting it; legit mode turns the camera and only hits what the crosshair is on. On a
 * protected server range, angle, target count and hit speed are limited.
 */
public final class KillAura extends Module {
    private final NumberSetting range = num("Range", "Attack range.", 4.2, 3.0, 6.0, 0.1);
    private final NumberSetting fov = num("FOV", "Attack angle.", 360.0, 30.0, 360.0, 10.0, "°");
    private final ModeSetting rotation = choice("Rotation", "Hidden turn or real aim.",
            "Packet", "Packet", "Legit");
    private final NumberSetting turnSpeed = num("Turn speed", "Legit aim speed.",
            5.0, 1.0, 10.0, 0.5);
    private final NumberSetting targetCount = num("Targets", "Hit this many at once.",
            1.0, 1.0, 6.0, 1.0);
    private final BoolSetting players = flag("Players", "Attack players (never friends).", true);
    private final BoolSetting hostile = flag("Hostile mobs", "Attack monsters.", true);
    private final BoolSetting passive = flag("Passive mobs", "Attack animals and villagers.", false);
    private final ModeSetting timing = choice("Timing", "Full hits or fastest swings.",
            "Cooldown", "Cooldown", "Fast");
    private final BoolSetting walls = flag("Through walls", "Hit through walls.", false);

    private final Aim.Clock clock = new Aim.Clock();
    private int sinceAttack;
    /** Legit mode only: the one it is fighting and currently turning toward. */
    private Entity legitTarget;

    public KillAura() {
        super("KillAura", Category.COMBAT, "Attacks everything near you.");
        protection("3 blocks, full hits, in front");
        turnSpeed.visibleWhen(() -> rotation.is("Legit"));
        targetCount.visibleWhen(() -> rotation.is("Packet")); // legit hits the one it watches
    }

    @Override
    protected void onEnable() {
        sinceAttack = 100;
        clock.reset();
    }

    @Override
    protected void onDisable() {
        legitTarget = null;
    }

    private boolean legit() {
        return rotation.is("Legit");
    }

    /** Picks targets and attacks; in legit mode only when the crosshair is already on the target. */
    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        sinceAttack++;
        if (p == null || mc.f_91073_ == null || mc.f_91072_ == null) {
            legitTarget = null;
            return;
        }
        if (!Screens.gameplay(mc) || !p.m_6084_() || p.m_5833_() || p.m_6117_()) {
            legitTarget = null;
            return;
        }

        // legit: one target, aimed at before it is hit.
        List<Entity> targets = findTargets(p, mc, legit() ? 1 : maxTargets());
        legitTarget = legit() && !targets.isEmpty() ? targets.get(0) : null;

        boolean safe = !ServerProtection.isActive();
        boolean ready = timing.is("Fast") && safe
                ? sinceAttack >= 2
                : p.m_36403_(0.5f) >= 1.0f; // Cooldown mode, and any protected server

        if (ready && !targets.isEmpty()) {
            if (legit()) {
                Entity t = targets.get(0);
                if (mc.f_91076_ != t) return; // must be looking before it swings
                mc.f_91072_.m_105223_(p, t);
                p.m_6674_(InteractionHand.MAIN_HAND);
                sinceAttack = 0;
                return;
            }
            for (Entity target : targets) {
                // turn server-side only, then hit.
                float[] rot = Targets.rotationsTo(p, Targets.aimPoint(p, target));
                p.f_108617_.m_104955_(new ServerboundMovePlayerPacket.Rot(
                        rot[0], rot[1], p.m_20096_()));
                mc.f_91072_.m_105223_(p, target);
            }
            p.m_6674_(InteractionHand.MAIN_HAND);
            sinceAttack = 0;
        }
    }

    /** Visual aim only, every rendered frame. It steers the camera and nothing else. */
    public void onFrame() {
        double dt = clock.next();
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        Entity t = legitTarget;
        if (!legit() || t == null || p == null || !Screens.gameplay(mc) || t.m_213877_()) return;
        if (mc.f_91076_ == t) return; // already on target
        Aim.at(p, Targets.aimPoint(p, t), turnSpeed.value(), dt);
    }

    private int maxTargets() {
        return ServerProtection.isActive() ? 1 : targetCount.intValue();
    }

    private List<Entity> findTargets(LocalPlayer p, Minecraft mc, int max) {
        double reach = effectiveRange();
        double halfFov = ServerProtection.cap(fov.value(), 120.0) / 2.0;
        boolean throughWalls = walls.on() && !ServerProtection.isActive() && !legit();
        List<Entity> list = new ArrayList<>();
        for (Entity e : mc.f_91073_.m_104735_()) {
            if (!Targets.valid(e, players.on(), hostile.on(), passive.on())) continue;
            if (Targets.reach(p, e) > reach) continue;
            if (halfFov < 180.0 && Targets.angleTo(p, Targets.aimPoint(p, e)) > halfFov) continue;
            if (!throughWalls && !p.m_142582_(e)) continue;
            list.add(e);
        }
        list.sort(Comparator.comparingDouble(e -> Targets.reach(p, e)));
        return list.size() > max ? new ArrayList<>(list.subList(0, max)) : list;
    }

    private double effectiveRange() {
        return ServerProtection.cap(range.value(), 3.0);
    }

    @Override
    public String suffix() {
        String s = String.format(Locale.ROOT, "%.1f", effectiveRange());
        return legit() ? s + " Legit" : s;
    }
}
