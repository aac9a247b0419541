package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.Aim;
import com.sellavia.havoc.features.util.Screens;
import com.sellavia.havoc.features.util.Targets;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

public final class AimAssist extends Module {

    private final NumberSetting range = num("Range", "Aim distance.", 4.5, 1, 10, 0.1);
    private final NumberSetting fov = num("FOV", "Aim angle.", 90, 10, 360, 10, "°");
    private final NumberSetting speed = num("Speed", "Pull strength.", 3, 1, 10, 0.5);
    private final BoolSetting clicking = flag("Only clicking", "Only while attacking.", false);
    private final BoolSetting players = flag("Players", "Aim at players.", true);
    private final BoolSetting hostile = flag("Hostile mobs", "Aim at monsters.", true);
    private final BoolSetting passive = flag("Passive mobs", "Aim at animals.", false);
    private final BoolSetting walls = flag("Through walls", "Aim through walls.", false);

    private final Aim.Clock clock = new Aim.Clock();

    public AimAssist() {
        super("AimAssist", Category.COMBAT, "Pulls your aim to targets.");
    }

    @Override
    protected void onEnable() {
        clock.reset();
    }

    /** Runs every frame. */
    public void onFrame() {
        double dt = clock.next();
        Minecraft mc = Mc.mc();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null || !Screens.gameplay(mc)
                || !player.m_6084_() || player.m_5833_()) {
            return;
        }
        if (clicking.on() && !mc.f_91066_.f_92096_.m_90857_()) {
            return;
        }

        Entity target = find(player, mc);
        // Already on the target under the crosshair: leave the aim alone.
        if (target == null || mc.f_91076_ == target) {
            return;
        }
        Aim.at(player, Targets.aimPoint(player, target), speed.value(), dt);
    }

    private Entity find(LocalPlayer player, Minecraft mc) {
        double half = fov.value() / 2;
        Entity best = null;
        double bestAngle = Double.MAX_VALUE;
        for (Entity e : mc.f_91073_.m_104735_()) {
            if (!Targets.valid(e, players.on(), hostile.on(), passive.on())) continue;
            if (Targets.reach(player, e) > range.value()) continue;
            double angle = Targets.angleTo(player, Targets.aimPoint(player, e));
            if (angle > half || angle >= bestAngle) continue;
            if (!walls.on() && !player.m_142582_(e)) continue;
            best = e;
            bestAngle = angle;
        }
        return best;
    }
}
