package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.Aim;
import com.sellavia.havoc.features.util.Screens;
import com.sellavia.havoc.features.util.Targets;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.MovementInputUpdateEvent;

/**
 * Walks to and fights the nearest enemy: straight-line approach, jumping when blocked or
 * in liquid.
 */
public final class FightBot extends Module {
    private final NumberSetting range = num("Range", "Search distance.", 16.0, 4.0, 64.0, 1.0);
    private final NumberSetting attackRange = num("Attack range", "Hit distance.", 3.5, 2.0, 6.0, 0.1);
    private final BoolSetting players = flag("Players", "Fight players.", true);
    private final BoolSetting hostile = flag("Hostile mobs", "Fight monsters.", true);
    private final BoolSetting passive = flag("Passive mobs", "Fight animals.", false);

    private Entity target;

    public FightBot() {
        super("FightBot", Category.COMBAT, "Walks to targets and fights.");
        protection("3 blocks");
    }

    @Override
    protected void onDisable() {
        target = null;
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        target = null;
        if (p == null || mc.f_91073_ == null || mc.f_91072_ == null) return;
        if (!Screens.gameplay(mc) || !p.m_6084_() || p.m_5833_()) return;

        Entity best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : mc.f_91073_.m_104735_()) {
            if (!Targets.valid(e, players.on(), hostile.on(), passive.on())) continue;
            double d = p.m_20270_(e);
            if (d <= range.value() && d < bestDist) {
                bestDist = d;
                best = e;
            }
        }
        if (best == null) return;
        target = best;

        // turn toward the target's aim point, a limited step per tick.
        float[] rot = Targets.rotationsTo(p, Targets.aimPoint(p, best));
        Aim.step(p, rot[0], rot[1], 35.0);

        double reach = Targets.reach(p, best);
        if (reach <= hitRange() && p.m_36403_(0.5F) >= 1.0F && p.m_142582_(best) && !p.m_6117_()) {
            mc.f_91072_.m_105223_(p, best);
            p.m_6674_(InteractionHand.MAIN_HAND);
        }
    }

    private double hitRange() {
        return ServerProtection.cap(attackRange.value(), 3.0);
    }

    /** Walks forward toward the target until it is close enough, jumping when blocked or in liquid. */
    public void onInput(MovementInputUpdateEvent e) {
        LocalPlayer p = Mc.mc().f_91074_;
        Entity t = target;
        if (p == null || t == null || e.getEntity() != p) return;
        if (Targets.reach(p, t) <= hitRange() * 0.8) return;
        Input in = e.getInput();
        in.f_108568_ = true;
        in.f_108567_ = 1.0f;
        if (p.f_19862_ || p.m_20069_() || p.m_20077_()) in.f_108572_ = true;
    }

    @Override
    public boolean limitedByProtection() {
        return attackRange.value() > 3.0;
    }

    @Override
    public String suffix() {
        return target == null ? null : target.m_7755_().getString();
    }
}
