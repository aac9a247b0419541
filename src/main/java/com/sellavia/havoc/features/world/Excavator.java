/*
 * Two clicks passed to pickCorner set opposite corners of a box. Once both are set, each tick
 * picks a breakable block in the box within reach through next() and mines it with Miner until it
 * breaks. When nothing is left in reach, the whole box is rescanned every 40 ticks, and the
 * corners are cleared for a new pick once no breakable block remains. waitRelease stops one held
 * click from picking both corners, and drawOverlay draws the box and the current target.
 */
package com.sellavia.havoc.features.world;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.features.render.Overlay;
import com.sellavia.havoc.features.util.Miner;
import com.sellavia.havoc.features.util.Place;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Digs out a box you pick with two clicks.
 */
public final class Excavator extends Module implements Overlay.Layer {

    /** Largest box that can be picked. */
    private static final int MAX_BLOCKS = 50_000;

    private BlockPos first;
    private BlockPos second;
    /**
     * The block being mined. It is dropped when it stops being breakable or leaves reach.
     */
    private BlockPos current;
    /**
     * Set by each taken click and cleared in onTick once the attack key is let go.
     */
    private boolean waitRelease;
    /**
     * Ticks left before the next full scan of the box.
     */
    private int checkIn;

    public Excavator() {
        super("Excavator", Category.WORLD,
            "Digs out an area.");
    }

    @Override
    protected void onEnable() {
        first = second = current = null;
        waitRelease = false;
        Notifications.info("Excavator", "Click the first corner.");
    }

    @Override
    protected void onDisable() {
        first = second = current = null;
        Miner.stop(this);
    }

    /**
     * Handles a click on a block. Returns true if the click is taken for
     * picking a corner.
     */
    public boolean pickCorner(BlockPos pos) {
        // Once the box is picked, or while Miner is busy, clicks are not taken.
        if (second != null || Miner.busy()) return false;
        if (waitRelease) return true;
        waitRelease = true;

        if (first == null) {
            first = pos.m_7949_();
            Notifications.info("Excavator", "Click the second corner.");
            return true;
        }

        // A click on the first corner again is taken but ignored.
        if (pos.equals(first)) return true;
        // For example, corners (0,64,0) and (9,60,4) give 10×5×5 = 250 blocks. The first factor is
        // cast to long, so the whole product is computed in long.
        long size = (long) (Math.abs(pos.m_123341_() - first.m_123341_()) + 1)
            * (Math.abs(pos.m_123342_() - first.m_123342_()) + 1)
            * (Math.abs(pos.m_123343_() - first.m_123343_()) + 1);
        if (size > MAX_BLOCKS) {
            Notifications.warning("Excavator", "Too big. Pick a closer corner.");
            // A rejected corner keeps the first one, so the next click tries a new second corner.
            return true;
        }
        second = pos.m_7949_();
        // With checkIn at 0, the first tick without a target scans the box at once.
        checkIn = 0;
        Notifications.info("Excavator", "Digging " + size + " blocks.");
        return true;
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        if (p == null || level == null || mc.f_91072_ == null) return;

        // waitRelease is cleared on the first tick in which m_90857_ on the attack key returns
        // false.
        if (waitRelease && !mc.f_91066_.f_92096_.m_90857_())
            waitRelease = false;
        if (first == null || second == null || mc.f_91080_ != null) return;

        if (current != null
            && (!Miner.breakable(level, current) || !Miner.inReach(p, current))) {
            current = null;
        }
        if (current == null) current = next(p, level);

        if (current == null) {
            Miner.stop(this);
            // scan the whole box only every 40 ticks
            if (--checkIn > 0) return;
            checkIn = 40;
            if (done(level)) {
                Notifications.success("Excavator", "Done.");
                // The module stays on and waits for new corners.
                first = second = null;
                Notifications.info("Excavator", "Click the first corner.");
            }
            return;
        }

        if (Miner.mine(this, current)) current = null;
    }

    /**
     * The best block to work on: top layer first, nearer blocks before
     * farther ones, and the one under our feet last of all.
     */
    private BlockPos next(LocalPlayer p, ClientLevel level) {
        // Scans a cube of side 2n+1 around the eye block, where n is the reach rounded up, and
        // keeps the lowest score. The score is minus 100 times the height, plus the squared eye
        // distance, plus 10,000 for the block under the feet. A block at y 70 with distance² 9
        // scores -6991, which beats a block at y 69 with distance² 4 at -6896, so higher layers go
        // first.
        int n = (int) Math.ceil(Place.reach(p));
        BlockPos c = BlockPos.m_274446_(p.m_146892_());
        BlockPos feet = p.m_20183_().m_7495_();
        BlockPos best = null;
        double bestScore = Double.MAX_VALUE;
        for (int dx = -n; dx <= n; dx++)
        for (int dy = -n; dy <= n; dy++)
        for (int dz = -n; dz <= n; dz++) {
            BlockPos q = c.m_7918_(dx, dy, dz);
            if (!inside(q) || !Miner.breakable(level, q)
                || !Miner.inReach(p, q)) continue;
            double score = -q.m_123342_() * 100
                + p.m_146892_().m_82557_(Vec3.m_82512_(q))
                + (q.equals(feet) ? 10_000 : 0);
            if (score < bestScore) {
                bestScore = score;
                best = q;
            }
        }
        return best;
    }

    /**
     * Checks every block in the box, which can be up to 50,000.
     */
    private boolean done(ClientLevel level) {
        for (BlockPos q : BlockPos.m_121940_(first, second))
            if (Miner.breakable(level, q)) return false;
        return true;
    }

    /**
     * Bounds are inclusive and computed with min and max, so the order of the corners does not
     * matter.
     */
    private boolean inside(BlockPos q) {
        return q.m_123341_() >= Math.min(first.m_123341_(), second.m_123341_())
            && q.m_123341_() <= Math.max(first.m_123341_(), second.m_123341_())
            && q.m_123342_() >= Math.min(first.m_123342_(), second.m_123342_())
            && q.m_123342_() <= Math.max(first.m_123342_(), second.m_123342_())
            && q.m_123343_() >= Math.min(first.m_123343_(), second.m_123343_())
            && q.m_123343_() <= Math.max(first.m_123343_(), second.m_123343_());
    }

    @Override
    public void drawOverlay(Overlay.Canvas c) {
        if (first == null) return;
        int col = Colors.withAlpha(Theme.accent, 208);
        if (second == null) {
            c.box(new AABB(first), col);
            return;
        }
        // Adding 1 to the maximum corner makes the box cover the far blocks entirely.
        c.box(new AABB(
            Math.min(first.m_123341_(), second.m_123341_()),
            Math.min(first.m_123342_(), second.m_123342_()),
            Math.min(first.m_123343_(), second.m_123343_()),
            Math.max(first.m_123341_(), second.m_123341_()) + 1,
            Math.max(first.m_123342_(), second.m_123342_()) + 1,
            Math.max(first.m_123343_(), second.m_123343_()) + 1), col);
        if (current != null) {
            c.box(new AABB(current), 0xFFFFFFFF);
        }
    }

    @Override
    public String suffix() {
        return first == null ? "Corner 1" : second == null ? "Corner 2" : "Digging";
    }
}
