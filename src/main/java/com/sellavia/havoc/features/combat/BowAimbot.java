package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.render.Overlay;
import com.sellavia.havoc.features.util.Aim;
import com.sellavia.havoc.features.util.Screens;
import com.sellavia.havoc.features.util.Targets;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Aims while drawing a bow, charging a trident or holding a loaded
 * crossbow. Solves the projectile's arc against gravity and drag and
 * can lead moving targets.
 */
public final class BowAimbot extends Module implements Overlay.Layer {

    private static final double GRAVITY = 0.05;
    private static final double DRAG = 0.99;

    private final NumberSetting range = num("Range",
            "Aim distance.", 64, 8, 128, 1);
    private final NumberSetting fov = num("FOV",
            "Aim angle.", 90, 10, 360, 10, "\u00b0");
    private final NumberSetting speed = num("Speed",
            "Turn speed. 10 = instant.", 8, 1, 10, 0.5);
    private final BoolSetting predict = flag("Predict",
            "Lead moving targets.", true);
    private final BoolSetting players = flag("Players",
            "Aim at players.", true);
    private final BoolSetting hostile = flag("Hostile mobs",
            "Aim at monsters.", true);
    private final BoolSetting passive = flag("Passive mobs",
            "Aim at animals.", false);
    private final ColorSetting color = colour("Color",
            "Target box colour.", 0xFFFF5C5C);

    private final Aim.Clock clock = new Aim.Clock();

    private Entity target;
    private Entity locked;
    private boolean turned;

    public BowAimbot() {
        super("BowAimbot", Category.COMBAT, "Aims your bow for you.");
    }

    @Override protected void onEnable() { clock.reset(); }

    @Override
    protected void onDisable() {
        target = null;
        locked = null;
    }

    public void onFrame() {
        double dt = clock.next();
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        target = null;
        double v = p == null || mc.f_91073_ == null || !p.m_6084_()
                ? 0 : shotSpeed(p);
        if (v <= 0) {
            locked = null;
            turned = false;
            return;
        }
        if (!Screens.gameplay(mc)) return;

        if (!stillGood(p, locked)) locked = find(p, mc, v);
        Entity t = locked;
        if (t == null) return;

        float[] rot = solve(p, t, v);
        Aim.smooth(p, rot[0], rot[1], speed.value(), dt);
        target = t;
        turned = true;
    }

    private boolean stillGood(LocalPlayer p, Entity e) {
        return e != null && !e.m_213877_() && e.m_9236_() == p.m_9236_()
                && Targets.valid(e, players.on(), hostile.on(),
                passive.on())
                && p.m_20270_(e) <= range.value() && p.m_142582_(e);
    }

    /** Launch speed of whatever is in the hands, or 0 if nothing fires. */
    private static double shotSpeed(LocalPlayer p) {
        if (p.m_6117_()) {
            ItemStack use = p.m_21211_();
            if (use.m_41720_() instanceof BowItem)
                return Math.max(0.1f, BowItem.m_40661_(p.m_21252_())) * 3.0;
            if (use.m_41720_() instanceof TridentItem
                    && p.m_21252_() >= 10)
                return 2.5;
            return 0;
        }
        ItemStack main = p.m_21205_();
        if (main.m_41720_() instanceof CrossbowItem
                && CrossbowItem.m_40932_(main)
                && !CrossbowItem.m_40871_(main, Items.f_42688_))
            return 3.15; // loaded crossbow without fireworks
        return 0;
    }

    private Entity find(LocalPlayer p, Minecraft mc, double v) {
        double half = fov.value() / 2.0;
        Entity best = null;
        double bestAngle = Double.MAX_VALUE;
        for (Entity e : mc.f_91073_.m_104735_()) {
            if (!Targets.valid(e, players.on(), hostile.on(),
                    passive.on()))
                continue;
            if (p.m_20270_(e) > range.value()) continue;
            // Once turned, measure from where the crosshair now points
            // rather than from the player's original facing.
            double a;
            if (turned) {
                float[] rot = solve(p, e, v);
                a = angleBetween(p.m_146908_(), p.m_146909_(),
                        rot[0], rot[1]);
            } else
                a = Targets.angleTo(p, e.m_20191_().m_82399_());
            if (a > half || a >= bestAngle) continue;
            if (!p.m_142582_(e)) continue;
            best = e;
            bestAngle = a;
        }
        return best;
    }

    private static double angleBetween(float yaw1, float pitch1,
                                       float yaw2, float pitch2) {
        Vec3 a = Vec3.m_82498_(pitch1, yaw1);
        Vec3 b = Vec3.m_82498_(pitch2, yaw2);
        return Math.toDegrees(Math.acos(Mth.m_14008_(a.m_82526_(b), -1, 1)));
    }

    private float[] solve(LocalPlayer p, Entity t, double v) {
        // The shot starts slightly below eye height.
        Vec3 start = new Vec3(p.m_20185_(), p.m_20188_() - 0.1, p.m_20189_());
        Vec3 aim = t.m_20191_().m_82399_();
        // Leading: aim where the target will be after the flight time.
        // The flight time depends on the angle and the angle on the
        // range, so iterate the whole thing a few times.
        Vec3 motion = new Vec3(t.m_20185_() - t.f_19854_,
                t.m_20186_() - t.f_19855_,
                t.m_20189_() - t.f_19856_);
        double pitch = 0;
        for (int pass = 0; pass < 3; pass++) {
            double dx = aim.f_82479_ - start.f_82479_;
            double dz = aim.f_82481_ - start.f_82481_;
            double dist = Math.sqrt(dx * dx + dz * dz);
            double[] r = angleFor(v, dist, aim.f_82480_ - start.f_82480_);
            pitch = r[0];
            if (!predict.on()) break;
            aim = t.m_20191_().m_82399_().m_82520_(motion.f_82479_ * r[1],
                    motion.f_82480_ > 0 ? 0 : motion.f_82480_ * r[1] * 0.5,
                    motion.f_82481_ * r[1]);
        }
        double dx = aim.f_82479_ - start.f_82479_;
        double dz = aim.f_82481_ - start.f_82481_;
        float yaw = (float) Math.toDegrees(Mth.m_14136_(dz, dx)) - 90F;
        yaw = p.m_146908_() + Mth.m_14177_(yaw - p.m_146908_());
        return new float[]{yaw,
                (float) Mth.m_14008_(-pitch, -90, 90)};
    }

    /**
     * Bisects the launch angle between -89° and 45° so the shot passes
     * the target range at height {@code dy}; returns {angle, ticks of
     * flight}. Uses 45° when even that falls short.
     */
    private static double[] angleFor(double v, double dist, double dy) {
        double lo = -89, hi = 45;
        double[] best = fly(v, hi, dist);
        if (best[0] < dy) return new double[]{hi, best[1]};
        double[] r = best;
        for (int i = 0; i < 40; i++) {
            double mid = (lo + hi) / 2;
            r = fly(v, mid, dist);
            if (r[0] < dy) lo = mid;
            else hi = mid;
        }
        return new double[]{(lo + hi) / 2, r[1]};
    }

    /** Flies one arrow; returns {y at target range, ticks of travel}. */
    private static double[] fly(double v, double angle, double dist) {
        double a = Math.toRadians(angle);
        double vx = v * Math.cos(a), vy = v * Math.sin(a);
        double x = 0, y = 0;
        for (int tick = 1; tick <= 200; tick++) {
            double nx = x + vx, ny = y + vy;
            if (nx >= dist) {
                double f = vx <= 1e-9 ? 0 : (dist - x) / vx;
                return new double[]{y + vy * f, tick - 1 + f};
            }
            x = nx;
            y = ny;
            vx *= DRAG;
            vy = vy * DRAG - GRAVITY;
            if (vx < 1e-4) break;
        }
        return new double[]{-1e9, 200}; // never reaches
    }

    @Override
    public void drawOverlay(Overlay.Canvas c) {
        if (target == null || target.m_213877_()) return;
        AABB bb = c.lerpBox(target);
        c.box(bb, color.argb());
    }

    @Override
    public String suffix() {
        return target == null ? null : target.m_7755_().getString();
    }
}
