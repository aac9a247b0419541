package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.EggItem;
import net.minecraft.world.item.EnderpearlItem;
import net.minecraft.world.item.ExperienceBottleItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SnowballItem;
import net.minecraft.world.item.ThrowablePotionItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A preview of the arc your held projectile is about to make.
 *
 * <p>Steps the path with gravity, air and water drag, stopping at the first
 * block or entity it meets, and marks where it lands.
 */
public final class Trajectories extends Module implements Overlay.Layer {

    /** Most steps simulated for one path. */
    private static final int MAX_STEPS = 300;

    private final ColorSetting color =
            colour("Color", "Path colour.", 0xFFFFFFFF);
    private final ColorSetting hitColor =
            colour("Hit color", "Landing spot colour.", 0xFFFF5050);

    public Trajectories() {
        super("Trajectories", Category.RENDER,
                "Shows where shots land.");
    }

    // -------------------------------------------------------------------------

    /** Everything that changes how different ammunition flies. */
    private record Shot(double speed, float pitchOffset, double gravity,
                        double drag, double waterDrag, double size, boolean hook) {

        /** Arrow-style: gravity 0.05, strong water drag. */
        static Shot arrow(double speed) {
            return new Shot(speed, 0, 0.05, 0.99, 0.6, 0.5, false);
        }

        /** Thrown item: its own speed, pitch offset and gravity. */
        static Shot thrown(double speed, float pitchOffset, double gravity) {
            return new Shot(speed, pitchOffset, gravity, 0.99, 0.8, 0.25, false);
        }
    }

    /** The shot this stack would make right now, or null if it makes none. */
    private static Shot shotFor(LocalPlayer p, ItemStack stack) {
        Item item = stack.m_41720_();

        if (item instanceof BowItem) {
            float power = 1f;
            if (p.m_6117_() && p.m_21211_() == stack)
                power = Math.max(0.1f, BowItem.m_40661_(p.m_21252_()));
            return Shot.arrow(power * 3.0);

        } else if (item instanceof CrossbowItem) {
            // Only a charged crossbow counts, and not one loaded with a firework.
            return CrossbowItem.m_40932_(stack)
                    && !CrossbowItem.m_40871_(stack, Items.f_42688_)
                    ? Shot.arrow(3.15) : null;

        } else if (item instanceof TridentItem) {
            // Riptide launches you instead of throwing anything.
            if (EnchantmentHelper.m_44932_(stack) > 0) return null;
            return new Shot(2.5, 0, 0.05, 0.99, 0.99, 0.5, false);

        } else if (item instanceof SnowballItem || item instanceof EggItem
                || item instanceof EnderpearlItem) {
            return Shot.thrown(1.5, 0, 0.03);

        } else if (item instanceof ThrowablePotionItem) {
            return Shot.thrown(0.5, -20, 0.05);

        } else if (item instanceof ExperienceBottleItem) {
            return Shot.thrown(0.7, -20, 0.07);

        } else if (item instanceof FishingRodItem && p.f_36083_ == null) {
            return new Shot(0, 0, 0.03, 0.92, 0.92, 0.25, true);
        }
        return null;
    }

    @Override
    public void drawOverlay(Overlay.Canvas canvas) {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        if (p == null || level == null || p.m_5833_()) return;

        Shot shot = null;
        for (var hand : InteractionHand.values()) {
            shot = shotFor(p, p.m_21120_(hand));
            if (shot != null) break;
        }
        if (shot == null) return;

        float pitch = p.m_5686_(canvas.partialTick);
        float yaw = p.m_5675_(canvas.partialTick);
        Vec3 feet = canvas.lerpPos(p);

        // Where the projectile is born and how fast: from the eye, or hanging
        // from the rod.
        Vec3 pos;
        Vec3 vel;
        double eyeY = feet.f_82480_ + p.m_20192_();
        if (shot.hook) {
            double rad = Math.PI / 180;
            double cosYaw = Math.cos(-yaw * rad - Math.PI);
            double sinYaw = Math.sin(-yaw * rad - Math.PI);
            double cosPitch = -Math.cos(-pitch * rad);
            double sinPitch = Math.sin(-pitch * rad);

            pos = new Vec3(feet.f_82479_ - sinYaw * 0.3, eyeY, feet.f_82481_ - cosYaw * 0.3);

            Vec3 v = new Vec3(-sinYaw, Math.max(-5, Math.min(5, -(sinPitch / cosPitch))), -cosYaw);
            vel = v.m_82490_(0.6 / v.m_82553_() + 0.5);

        } else {
            // Launched from just below the eye, along the view direction.
            pos = new Vec3(feet.f_82479_, eyeY - 0.1, feet.f_82481_);
            vel = direction(pitch, yaw, shot.pitchOffset).m_82490_(shot.speed);
        }

        List<Vec3> path = new ArrayList<>();
        path.add(pos);
        HitResult hit = null;
        int minY = level.m_141937_() - 16;
        ClipContext.Fluid fluids = shot.hook
                ? ClipContext.Fluid.WATER : ClipContext.Fluid.NONE;

        for (int i = 0; i < MAX_STEPS; i++) {
            // The hook takes its gravity before moving, and only out of water.
            boolean wet = inWater(level, pos);
            if (shot.hook && !wet) vel = vel.m_82520_(0, -shot.gravity, 0);

            Vec3 next = pos.m_82549_(vel);

            // What stops us first: a block face or an entity.
            BlockHitResult bh = level.m_45547_(new ClipContext(pos, next,
                    ClipContext.Block.COLLIDER, fluids, p));
            if (bh.m_6662_() != HitResult.Type.MISS) {
                next = bh.m_82450_();
                hit = bh;
            }

            // Search for entities in the box swept by this step.
            AABB area = new AABB(pos, pos)
                    .m_82400_(shot.size / 2).m_82369_(next.m_82546_(pos)).m_82400_(1);
            EntityHitResult eh = ProjectileUtil.m_37304_(level, p, pos, next, area,
                    e -> canHit(p, e));
            if (eh != null) {
                next = eh.m_82443_().m_20191_().m_82400_(0.3).m_82371_(pos, next).orElse(next);
                hit = eh;
            }

            path.add(next);
            pos = next;
            if (hit != null || pos.f_82480_ < minY) break;

            // Drag, then gravity; the hook already had its gravity this step.
            if (shot.hook) vel = vel.m_82490_(shot.drag);
            else vel = vel.m_82490_(wet ? shot.waterDrag : shot.drag).m_82520_(0, -shot.gravity, 0);
        }

        // Depending on the camera type, drop the opening 1.5 blocks near the eye.
        if (mc.f_91066_.m_92176_().m_90612_())
            trimStart(path, new Vec3(feet.f_82479_, eyeY, feet.f_82481_), 1.5);

        int col = color.argb();
        for (int i = 1; i < path.size(); i++) {
            Vec3 a = path.get(i - 1), b = path.get(i);
            canvas.line(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_, col);
        }

        // Mark where it lands.
        if (hit instanceof BlockHitResult bh) {
            canvas.box(new AABB(bh.m_82425_()), hitColor.argb());
        } else if (hit instanceof EntityHitResult eh) {
            canvas.box(canvas.lerpBox(eh.m_82443_()), hitColor.argb());
        }
    }

    // -------------------------------------------------------------------------

    /**
     * Cut the polyline so it begins {@code min} blocks out from {@code eye},
     * interpolating the new first point along the segment that crosses the
     * shell. Assumes the path marches away from the eye.
     */
    private static void trimStart(List<Vec3> path, Vec3 eye, double min) {
        while (path.size() >= 2 && path.get(1).m_82554_(eye) < min)
            path.remove(0);
        if (path.size() < 2) { path.clear(); return; }

        Vec3 start = path.get(0), end = path.get(1);
        if (start.m_82554_(eye) >= min) return;

        // Bisect for the crossing point along the first segment.
        double lo = 0, hi = 1;
        for (int i = 0; i < 16; i++) {
            double mid = (lo + hi) / 2;
            if (start.m_165921_(end, mid).m_82554_(eye) < min) lo = mid; else hi = mid;
        }
        path.set(0, start.m_165921_(end, hi));
    }

    /** Unit vector for a rotation, with an extra pitch offset on the vertical part. */
    private static Vec3 direction(float pitch, float yaw, float pitchOffset) {
        double rad = Math.PI / 180;
        double x = -Math.sin(yaw * rad) * Math.cos(pitch * rad);
        double y = -Math.sin((pitch + pitchOffset) * rad);
        double z = Math.cos(yaw * rad) * Math.cos(pitch * rad);
        return new Vec3(x, y, z).m_82541_();
    }

    private static boolean inWater(ClientLevel level, Vec3 pos) {
        return level.m_6425_(BlockPos.m_274446_(pos))
                .m_205070_(FluidTags.f_13131_);
    }

    /** Whether the projectile may hit this entity. */
    private static boolean canHit(LocalPlayer p, Entity e) {
        return e != p && e != p.m_20202_() && !e.m_5833_() && e.m_6087_();
    }
}
