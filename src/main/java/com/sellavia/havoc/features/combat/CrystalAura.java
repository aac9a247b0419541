package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.render.Overlay;
import com.sellavia.havoc.features.util.Blast;
import com.sellavia.havoc.features.util.Inv;
import com.sellavia.havoc.features.util.Place;
import com.sellavia.havoc.features.util.Screens;
import com.sellavia.havoc.features.util.Targets;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Breaks and places end crystals near up to three close targets. Each spot is scored by the
 * damage it deals to the targets; spots that would hurt you more than the self-damage cap, or
 * kill you with anti suicide on, are skipped. On a protected server reach is capped to four
 * blocks and the delay is at least three ticks.
 */
public final class CrystalAura extends Module implements Overlay.Layer {
    /** How far away an entity may be to count as a target. */
    private static final double TARGET_RANGE = 12.0;
    private static final Predicate<ItemStack> CRYSTAL = s -> s.m_150930_(Items.f_42729_);
    private static final Predicate<ItemStack> OBSIDIAN = s -> s.m_150930_(Items.f_41999_);

    private final NumberSetting range = num("Range", "Place and hit range.", 4.5, 2.0, 6.0, 0.1);
    private final NumberSetting minDamage = num("Min damage", "Least damage to target.",
            6.0, 0.0, 36.0, 0.5, " HP");
    private final NumberSetting maxSelf = num("Max self damage", "Most damage to you.",
            8.0, 0.0, 36.0, 0.5, " HP");
    private final BoolSetting antiSuicide = flag("Anti suicide", "Never kills you.", true);
    private final BoolSetting place = flag("Place", "Place crystals.", true);
    private final BoolSetting explode = flag("Break", "Blow up crystals.", true);
    private final NumberSetting delay = num("Delay", "Ticks between actions.", 1.0, 0.0, 10.0, 1.0);
    private final BoolSetting autoSwitch = flag("Auto switch", "Picks crystals.", true);
    private final BoolSetting obsidian = flag("Place obsidian", "Puts obsidian down.", true);
    private final BoolSetting players = flag("Players", "Target players.", true);
    private final BoolSetting hostile = flag("Hostile mobs", "Target monsters.", false);
    private final ColorSetting color = colour("Color", "Spot colour.", 0x80FF3CD2);

    private int placeWait;
    private int breakWait;
    private BlockPos shown;
    private int shownTicks;
    private String status;
    /** A spot would have hit a target, but was rejected for the damage it does to you. */
    private boolean risky;

    public CrystalAura() {
        super("CrystalAura", Category.COMBAT, "Places and pops crystals.");
        protection("4 blocks, slower");
    }

    @Override
    protected void onEnable() {
        breakWait = 0;
        placeWait = 0;
        shown = null;
        status = null;
    }

    @Override
    protected void onTick() {
        if (shownTicks > 0 && --shownTicks == 0) shown = null;
        if (placeWait > 0) placeWait--;
        if (breakWait > 0) breakWait--;

        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        if (p == null || mc.f_91073_ == null || mc.f_91072_ == null) return;
        if (!Screens.gameplay(mc) || !p.m_6084_() || p.m_5833_()) return;

        // without a target there is nothing to do.
        List<LivingEntity> targets = targets(p, mc.f_91073_);
        if (targets.isEmpty()) {
            status = null;
            return;
        }
        risky = false;
        boolean tried = false;
        boolean acted = false;
        if (explode.on() && breakWait == 0) {
            tried = true;
            if (breakBest(mc, p, targets)) {
                breakWait = pause();
                acted = true;
            }
        }
        if (place.on() && placeWait == 0) {
            tried = true;
            if (placeBest(mc, p, targets)) {
                placeWait = pause();
                acted = true;
            }
        }
        if (acted) status = null;
        else if (tried) status = place.on() && !hasCrystals(p)
                ? "No crystals" : risky ? "Too risky" : null;
    }

    private boolean hasCrystals(LocalPlayer p) {
        return p.m_21205_().m_150930_(Items.f_42729_)
                || p.m_21206_().m_150930_(Items.f_42729_)
                || autoSwitch.on() && Inv.has(p, CRYSTAL);
    }

    private int pause() {
        return (int) ServerProtection.atLeast(delay.intValue(), 3.0);
    }

    private double reach() {
        return ServerProtection.cap(range.value(), 4.0);
    }

    private List<LivingEntity> targets(LocalPlayer p, ClientLevel level) {
        List<LivingEntity> list = new ArrayList<>();
        for (Entity e : level.m_104735_()) {
            if (e instanceof LivingEntity le
                    && p.m_20270_(e) <= TARGET_RANGE
                    && Targets.valid(e, players.on(), hostile.on(), false)) {
                list.add(le);
            }
        }
        list.sort(Comparator.comparingDouble(p::m_20270_));
        return list.size() > 3 ? list.subList(0, 3) : list;
    }

    /** The best damage to any target, or -1 when no target is hurt enough or it would hurt us too much. */
    private float score(LocalPlayer p, List<LivingEntity> targets, Vec3 at) {
        float best = -1.f;
        for (LivingEntity t : targets) {
            // cheap upper bound first, to skip the full damage calculation where it can't pay off.
            if (Blast.upperBound(t, at, Blast.CRYSTAL) < Math.min(minDamage.value(), 2.0)) continue;
            float d = Blast.damage(t, at, Blast.CRYSTAL, null);
            boolean kills = d >= t.m_21223_() + t.m_6103_();
            if (d >= minDamage.value() || kills) {
                if (d > best) best = d;
            }
        }
        if (best < 0.f) return -1.f;
        float self = Blast.damage(p, at, Blast.CRYSTAL, null);
        if (self > maxSelf.value()
                || (antiSuicide.on() && self >= p.m_21223_() + p.m_6103_())) {
            risky = true;
            return -1.f;
        }
        return best;
    }

    private boolean breakBest(Minecraft mc, LocalPlayer p, List<LivingEntity> targets) {
        double r = reach();
        EndCrystal best = null;
        float bestScore = -1.f;
        for (Entity e : mc.f_91073_.m_104735_()) {
            if (!(e instanceof EndCrystal c) || !c.m_6084_()) continue;
            if (Targets.reach(p, c) > r) continue;
            float s = score(p, targets, c.m_20182_());
            if (s > bestScore) {
                best = c;
                bestScore = s;
            }
        }
        if (best == null) return false;
        Place.look(p, best.m_20191_().m_82399_());
        mc.f_91072_.m_105223_(p, best); // attack, not interact
        p.m_6674_(InteractionHand.MAIN_HAND);
        return true;
    }

    private boolean placeBest(Minecraft mc, LocalPlayer p, List<LivingEntity> targets) {
        // no point scanning blocks without crystals to place.
        if (!hasCrystals(p)) return false;
        ClientLevel level = mc.f_91073_;
        double r = reach();
        int n = (int) Math.ceil(r);
        Vec3 eye = p.m_146892_();
        BlockPos center = BlockPos.m_274446_(eye);
        BlockPos best = null;
        float bestScore = -1.f;
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
        for (int x = -n; x <= n; x++) {
            for (int y = -n; y <= n; y++) {
                for (int z = -n; z <= n; z++) {
                    m.m_122178_(center.m_123341_() + x, center.m_123342_() + y,
                            center.m_123343_() + z);
                    BlockState base = level.m_8055_(m);
                    if (!base.m_60713_(Blocks.f_50080_) && !base.m_60713_(Blocks.f_50752_)) continue;
                    Vec3 top = new Vec3(m.m_123341_() + 0.5, m.m_123342_() + 1, m.m_123343_() + 0.5);
                    if (eye.m_82557_(top) > r * r) continue;
                    BlockPos up = m.m_7494_();
                    if (!level.m_46859_(up)) continue;
                    AABB room = new AABB(up.m_123341_(), up.m_123342_(), up.m_123343_(),
                            up.m_123341_() + 1, up.m_123342_() + 2, up.m_123343_() + 1);
                    if (!level.m_45933_(null, room).isEmpty()) continue;
                    float s = score(p, targets, top);
                    if (s > bestScore) {
                        best = m.m_7949_();
                        bestScore = s;
                    }
                }
            }
        }
        if (best == null) {
            if (obsidian.on() && placeObsidian(mc, p, targets, r)) return true;
            return false;
        }
        // offhand first, then main hand, then pull crystals into the hotbar.
        InteractionHand hand;
        if (p.m_21206_().m_150930_(Items.f_42729_)) {
            hand = InteractionHand.OFF_HAND;
        } else if (p.m_21205_().m_150930_(Items.f_42729_)) {
            hand = InteractionHand.MAIN_HAND;
        } else {
            int slot = Inv.toHotbar(p, CRYSTAL);
            if (slot < 0) return false;
            p.m_150109_().f_35977_ = slot;
            hand = InteractionHand.MAIN_HAND;
        }
        BlockHitResult hit = new BlockHitResult(new Vec3(best.m_123341_() + 0.5,
                best.m_123342_() + 1, best.m_123343_() + 0.5), Direction.UP, best, false);
        Place.look(p, hit.m_82450_());
        InteractionResult res = mc.f_91072_.m_233732_(p, hand, hit);
        if (res.m_19080_()) p.m_6674_(hand);
        shown = best;
        shownTicks = 10;
        return res.m_19077_();
    }

    private boolean placeObsidian(Minecraft mc, LocalPlayer p, List<LivingEntity> targets,
                                  double reach) {
        if (!Inv.has(p, OBSIDIAN)) return false;
        ClientLevel level = mc.f_91073_;
        Vec3 eye = p.m_146892_();
        BlockPos best = null;
        BlockHitResult bestHit = null;
        float bestScore = -1.f;
        for (LivingEntity t : targets) {
            BlockPos feet = t.m_20183_();
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (dx == 0 && dz == 0) continue;
                    for (int dy = -1; dy <= 0; dy++) {
                        BlockPos pos = feet.m_7918_(dx, dy, dz);
                        Vec3 top = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1,
                                pos.m_123343_() + 0.5);
                        if (eye.m_82557_(top) > reach * reach) continue;
                        if (!Place.free(level, pos)) continue;
                        BlockPos up = pos.m_7494_();
                        if (!level.m_46859_(up)) continue;
                        AABB room = new AABB(up.m_123341_(), up.m_123342_(), up.m_123343_(),
                                up.m_123341_() + 1, up.m_123342_() + 2, up.m_123343_() + 1);
                        if (!level.m_45933_(null, room).isEmpty()) continue;
                        BlockHitResult hit = Place.hitFor(p, pos, false);
                        if (hit == null) continue;
                        float s = score(p, targets, top);
                        if (s > bestScore) {
                            best = pos;
                            bestHit = hit;
                            bestScore = s;
                        }
                    }
                }
            }
        }
        if (best == null) return false;
        int slot = Inv.toHotbar(p, OBSIDIAN);
        if (slot < 0) return false;
        if (!Place.click(p, bestHit, slot, true)) return false;
        shown = best;
        shownTicks = 10;
        return true;
    }

    @Override
    public String suffix() {
        return status;
    }

    @Override
    public void drawOverlay(Overlay.Canvas c) {
        BlockPos s = shown;
        if (s != null) c.box(new AABB(s), color.argb());
    }

    @Override
    public boolean limitedByProtection() {
        return range.value() > 4.0 || delay.intValue() < 3;
    }
}
