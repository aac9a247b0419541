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
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Automatically blows up Respawn Anchors near players or mobs.
 *
 * <p>Outside the Nether a charged respawn anchor explodes when used. Charging is
 * done with glowstone and detonation with a right-click while holding anything
 * that is neither glowstone nor a block. The module also places fresh anchors
 * while glowstone and anchors are in the inventory.
 */
public final class AnchorAura extends Module implements Overlay.Layer {

    private static final double TARGET_RANGE = 12;

    private final NumberSetting range = num("Range", "Place range.", 4.5, 2, 6, 0.1);
    private final NumberSetting minDamage = num("Min damage", "Least damage to target.", 6, 0, 36, 0.5, " HP");
    private final NumberSetting maxSelf = num("Max self damage", "Most damage to you.", 8, 0, 36, 0.5, " HP");
    private final BoolSetting antiSuicide = flag("Anti suicide", "Never kills you.", true);
    private final NumberSetting delay = num("Delay", "Ticks between actions.", 2, 0, 10, 1);
    private final BoolSetting players = flag("Players", "Target players.", true);
    private final BoolSetting hostile = flag("Hostile mobs", "Target monsters.", false);
    private final ColorSetting color = colour("Color", "Anchor colour.", 0x80FFA500);

    private int wait;
    private BlockPos shown;
    private boolean nether;
    private String status;
    private boolean risky;

    public AnchorAura() {
        super("AnchorAura", Category.COMBAT, "Blows up respawn anchors.");
        protection("4 blocks, slower");
    }

    @Override
    protected void onEnable() {
        wait = 0;
        shown = null;
    }

    @Override
    protected void onTick() {
        if (wait > 0) {
            wait--;
            return;
        }
        Minecraft mc = Mc.mc();
        LocalPlayer player = mc.f_91074_;
        shown = null;
        if (player == null || mc.f_91073_ == null || mc.f_91072_ == null
                || !Screens.gameplay(mc) || !player.m_6084_() || player.m_5833_()) {
            return;
        }
        nether = RespawnAnchorBlock.m_55850_(mc.f_91073_);
        // Anchors do not explode in the nether.
        if (nether || player.m_6144_()) {
            return;
        }
        List<LivingEntity> targets = targets(player, mc.f_91073_);
        status = null;
        if (targets.isEmpty()) {
            return;
        }
        risky = false;
        if (act(mc, player, targets)) {
            wait = (int) ServerProtection.atLeast(delay.intValue(), 3);
        } else if (status == null && risky) {
            status = "Too risky";
        }
    }

    private double reach() {
        return ServerProtection.cap(range.value(), 4);
    }

    private List<LivingEntity> targets(LocalPlayer player, ClientLevel level) {
        List<LivingEntity> list = new ArrayList<>();
        for (Entity e : level.m_104735_()) {
            if (e instanceof LivingEntity living && player.m_20270_(e) <= TARGET_RANGE
                    && Targets.valid(e, players.on(), hostile.on(), false)) {
                list.add(living);
            }
        }
        list.sort(Comparator.comparingDouble(player::m_20270_));
        return list.size() > 3 ? list.subList(0, 3) : list;
    }

    /** Best target damage if a charge would usefully end here, else -1. */
    private float score(LocalPlayer player, List<LivingEntity> targets, BlockPos pos) {
        Vec3 at = Vec3.m_82512_(pos);
        float best = -1;
        for (LivingEntity t : targets) {
            if (Blast.upperBound(t, at, Blast.ANCHOR) < Math.min(minDamage.value(), 2)) continue;
            float damage = Blast.damage(t, at, Blast.ANCHOR, pos);
            boolean kills = damage >= t.m_21223_() + t.m_6103_();
            if (!(damage >= minDamage.value()) && !kills) continue;
            if (damage > best) best = damage;
        }
        if (best < 0) return -1;
        float self = Blast.damage(player, at, Blast.ANCHOR, pos);
        if (self > maxSelf.value() || antiSuicide.on() && self >= player.m_21223_() + player.m_6103_()) {
            risky = true;
            return -1;
        }
        return best;
    }

    private boolean act(Minecraft mc, LocalPlayer player, List<LivingEntity> targets) {
        ClientLevel level = mc.f_91073_;
        double r = reach();
        int n = (int) Math.ceil(r);
        Vec3 eye = player.m_146892_();
        BlockPos center = BlockPos.m_274446_(eye);

        BlockPos boom = null, fresh = null;
        float boomScore = -1, freshScore = -1;
        // Free spots whose damage bound reaches the minimum damage.
        List<BlockPos> spots = new ArrayList<>();
        List<Float> bounds = new ArrayList<>();
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
        for (int x = -n; x <= n; x++) {
            for (int y = -n; y <= n; y++) {
                for (int z = -n; z <= n; z++) {
                    m.m_122178_(center.m_123341_() + x, center.m_123342_() + y, center.m_123343_() + z);
                    if (eye.m_82557_(Vec3.m_82512_(m)) > r * r) continue;
                    BlockState state = level.m_8055_(m);
                    if (state.m_60713_(Blocks.f_50724_)) {
                        float s = score(player, targets, m);
                        if (s > boomScore) {
                            boom = m.m_7949_();
                            boomScore = s;
                        }
                    } else if (boom == null && Place.free(level, m) && !player.m_20191_().m_82381_(new AABB(m))) {
                        float bound = 0;
                        for (LivingEntity t : targets) bound = Math.max(bound, Blast.upperBound(t, Vec3.m_82512_(m), Blast.ANCHOR));
                        if (bound >= minDamage.value()) {
                            spots.add(m.m_7949_());
                            bounds.add(bound);
                        }
                    }
                }
            }
        }

        // Only the 12 spots with the highest bound get the exact score.
        if (boom == null && !spots.isEmpty()) {
            Integer[] order = new Integer[spots.size()];
            for (int i = 0; i < order.length; i++) order[i] = i;
            Arrays.sort(order, (a, b) -> Float.compare(bounds.get(b), bounds.get(a)));
            for (int i = 0; i < Math.min(12, order.length); i++) {
                BlockPos c = spots.get(order[i]);
                float s = score(player, targets, c);
                if (s > freshScore) {
                    fresh = c;
                    freshScore = s;
                }
            }
        }

        // Use an existing anchor first.
        if (boom != null) {
            shown = boom;
            BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(boom).m_82520_(0, 0.5, 0), Direction.UP, boom, false);
            int charge = level.m_8055_(boom).m_61143_(RespawnAnchorBlock.f_55833_);
            if (charge == 0) {
                int glow = Inv.toHotbar(player, s -> s.m_150930_(Items.f_42054_));
                if (glow < 0) {
                    status = "No glowstone";
                    return false;
                }
                // Charge the anchor with glowstone.
                return Place.click(player, hit, glow, false);
            }
            int hand = Place.hotbar(player, AnchorAura::safeToClickWith);
            if (hand < 0 || player.m_21206_().m_150930_(Items.f_42054_)) return false;
            return Place.click(player, hit, hand, false);
        }

        if (fresh == null) return false;
        if (!Inv.has(player, s -> s.m_150930_(Items.f_42054_))) {
            status = "No glowstone";
            return false;
        }
        int slot = Inv.toHotbar(player, s -> s.m_150930_(Items.f_42767_));
        if (slot < 0) {
            status = "No anchors";
            return false;
        }
        BlockHitResult hit = Place.hitFor(player, fresh, true);
        if (hit == null) return false;
        shown = fresh;
        return Place.click(player, hit, slot, false);
    }

    /** A held item whose right-click detonates a charged anchor. */
    private static boolean safeToClickWith(ItemStack s) {
        return !s.m_150930_(Items.f_42054_) && !(s.m_41720_() instanceof BlockItem);
    }

    @Override
    public void drawOverlay(Overlay.Canvas c) {
        BlockPos pos = shown;
        if (pos != null) c.box(new AABB(pos), color.argb());
    }

    @Override
    public boolean limitedByProtection() {
        return range.value() > 4 || delay.intValue() < 3;
    }

    @Override
    public String suffix() {
        return nether ? "Nether" : status;
    }
}
