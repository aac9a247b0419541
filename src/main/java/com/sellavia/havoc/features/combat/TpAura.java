package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.Screens;
import com.sellavia.havoc.features.util.Targets;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Teleports next to the target to hit it.
 *
 * Each jump is measured and capped at {@link #MAX_JUMP}.
 */
public final class TpAura extends Module {

    /** Longest allowed teleport, in blocks. */
    private static final double MAX_JUMP = 9.0;

    private final NumberSetting range =
            num("Range", "Search distance.", 6.0, 3.0, 8.0, 0.5, "blocks");
    private final BoolSetting players  = flag("Players", "Attack players (never friends).", true);
    private final BoolSetting hostile  = flag("Hostile mobs", "Attack monsters.", true);
    private final BoolSetting passive  = flag("Passive mobs", "Attack animals.", false);

    private final RandomSource random = RandomSource.m_216327_();
    private Entity target;

    public TpAura() {
        super("TP-Aura", Category.COMBAT, "Teleports around to hit.");
        protection("Off");
    }

    @Override protected void onDisable() { target = null; }

    @Override
    protected void onTick() {
        // fully off while protection is active.
        if (ServerProtection.isActive()) { target = null; return; }

        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        target = null;
        if (p == null || mc.f_91073_ == null || mc.f_91072_ == null || !Screens.gameplay(mc)) return;
        if (!p.m_6084_() || p.m_5833_() || p.m_6117_() || p.m_20159_() || p.m_21255_()) return;

        // nearest valid target within range.
        Entity best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : mc.f_91073_.m_104735_()) {
            if (!Targets.valid(e, players.on(), hostile.on(), passive.on())) continue;
            double d = p.m_20270_(e);
            if (d > range.value() || d >= bestDist) continue;
            best = e;
            bestDist = d;
        }
        if (best == null) return;
        target = best;

        if (p.m_36403_(0.5f) < 1.0f) return; // only full-strength hits.

        // jump to a free spot next to the target if one exists, then hit from there.
        Vec3 spot = findSpot(mc.f_91073_, p, best);
        boolean ground = true;
        if (spot == null) {
            // no spot: only hit from where we stand if the target is already in reach and in sight.
            if (Targets.reach(p, best) > 3.0 || !p.m_142582_(best)) return;
            spot = p.m_20182_();
            ground = p.m_20096_();
        }

        p.m_6034_(spot.f_82479_, spot.f_82480_, spot.f_82481_);
        float[] rot = Targets.rotationsTo(p, Targets.aimPoint(p, best));
        p.f_108617_.m_104955_(new ServerboundMovePlayerPacket.PosRot(
                spot.f_82479_, spot.f_82480_, spot.f_82481_, rot[0], rot[1], ground));
        mc.f_91072_.m_105223_(p, best);
        p.m_6674_(InteractionHand.MAIN_HAND);
    }

    /** A free spot close to the target with a clear line to it, or null. */
    private Vec3 findSpot(ClientLevel level, LocalPlayer p, Entity t) {
        AABB box = p.m_20191_();
        Vec3 eyeOffset = new Vec3(0, p.m_20192_(), 0);
        Vec3 aim = t.m_20191_().m_82399_();

        for (int i = 0; i < 16; i++) {
            double angle = random.m_188500_() * Math.PI * 2;
            double dist = 1.5 + random.m_188500_(); // not on top of it, so there's a look angle.
            for (int dy = 0; dy <= 1; dy++) {
                Vec3 spot = new Vec3(
                        t.m_20185_() + Math.cos(angle) * dist,
                        Math.floor(t.m_20186_()) + dy,
                        t.m_20189_() + Math.sin(angle) * dist);
                if (spot.m_82554_(p.m_20182_()) > MAX_JUMP) continue;

                // no stepping into blocks or liquid, needs ground, and needs sight of the target.
                AABB at = box.m_82383_(spot.m_82546_(p.m_20182_()));
                if (!level.m_45756_(p, at)) continue;
                if (level.m_45756_(p, at.m_82386_(0, -0.2, 0))) continue;
                if (level.m_46855_(at)) continue;

                HitResult ray = level.m_45547_(new ClipContext(spot.m_82549_(eyeOffset), aim,
                        ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, p));
                if (ray.m_6662_() != HitResult.Type.MISS) continue;
                return spot;
            }
        }
        return null;
    }

    @Override public String suffix() {
        if (ServerProtection.isActive()) return "Off";
        Entity t = target;
        return t == null ? null : t.m_7755_().getString();
    }
}
