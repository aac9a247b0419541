/*
 * onEnable fixes the facing direction and starting block, and every later position is measured
 * from them, so the tunnel stays on one straight line even if the player drifts sideways. Each
 * tick onTick disables the module on lava near the next slices or on a two-deep gap in the floor,
 * mines the closest breakable solid block in the current slice or the three after it, and sets go
 * when the next slice is open and Walk is on. onPreMove turns go into movement input along the
 * tunnel, pulling the player back to its centre line.
 */
package com.sellavia.havoc.features.world;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.Miner;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** Digs a straight tunnel in the direction the player faces. */
public final class Tunneller extends Module {

    /** Slices ahead that are checked and dug. */
    private static final int AHEAD = 3;

    private final NumberSetting width =
            num("Width", "Tunnel width.", 1, 1, 5, 1);
    private final NumberSetting height =
            num("Height", "Tunnel height.", 2, 2, 5, 1);
    private final BoolSetting walk =
            flag("Walk", "Walk forward by itself.", true);

    /**
     * Fixed by onEnable; while it is null, onTick calls onEnable again, which covers enabling
     * before a player existed.
     */
    private Direction dir;
    private BlockPos start;
    private BlockPos current;
    /**
     * Cleared at the start of every tick, so onPreMove only steers on ticks whose checks all
     * passed.
     */
    private boolean go;

    public Tunneller() { super("Tunneller", Category.WORLD, "Digs a tunnel."); }

    @Override
    protected void onEnable() {
        LocalPlayer p = Mc.mc().f_91074_;
        dir = null;
        if (p == null) return;
        dir = p.m_6350_();
        start = p.m_20183_();
    }

    @Override
    protected void onDisable() {
        current = null;
        go = false;
        Miner.stop(this);
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        go = false;
        if (p == null || level == null || mc.f_91072_ == null) return;
        if (dir == null) onEnable();
        if (mc.f_91080_ != null) return;

        // Steps the player's block has advanced from start along dir.
        int along = along(p);
        BlockPos foot = p.m_20183_();

        // lava just ahead stops the dig
        for (int k = 1; k <= AHEAD; k++)
            for (BlockPos b : slice(foot.m_123342_(), along + k))
                for (Direction d : Direction.values())
                    if (level.m_6425_(b.m_121945_(d)).m_205070_(FluidTags.f_13132_)
                            || level.m_6425_(b).m_205070_(FluidTags.f_13132_)) {
                        stop("Lava ahead.");
                        return;
                    }

        // an open floor means the walk would fall in
        BlockPos floor = line(foot.m_123342_() - 1, along + 1);
        BlockState under = level.m_8055_(floor);
        if (under.m_60812_(level, floor).m_83281_()
                && level.m_8055_(floor.m_7495_())
                        .m_60812_(level, floor.m_7495_()).m_83281_()) {
            stop("No floor ahead.");
            return;
        }

        if (current != null && (!Miner.breakable(level, current) || !Miner.inReach(p, current)))
            current = null;

        if (current == null) {
            // nearest solid block in the slices just ahead
            double best = Double.MAX_VALUE;
            // k starts at 0 so blocks in the slice the player stands in are mined too.
            for (int k = 0; k <= AHEAD; k++)
                for (BlockPos b : slice(foot.m_123342_(), along + k))
                    if (solid(level, b) && Miner.breakable(level, b) && Miner.inReach(p, b)) {
                        double d = p.m_146892_().m_82557_(Vec3.m_82512_(b));
                        if (d < best) { best = d; current = b; }
                    }
        }
        if (current != null) {
            if (Miner.mine(this, current)) current = null;
        } else Miner.stop(this);

        // walk only once the next slice is open
        boolean clear = true;
        // Only the next slice decides walking; blocks further ahead are mined while the player
        // waits.
        for (BlockPos b : slice(foot.m_123342_(), along + 1)) clear &= !solid(level, b);
        go = clear && walk.on();
    }

    /** Steers the movement input along the tunnel and back towards its centre line. */
    @Override
    protected void onPreMove() {
        LocalPlayer p = Mc.mc().f_91074_;
        if (!go || p == null || dir == null) return;
        Direction right = dir.m_122427_();
        // For an even width the slice reaches one block further right, so the centre line shifts
        // half a block right: width 2 gives mid 0.5, width 3 gives 1.0, which the floor step turns
        // into 0.
        double mid = (width.intValue() - 1) / 2.0;
        mid -= Math.floor(mid);
        // Signed sideways offset of the player from the centre line, measured along the right-hand
        // direction.
        double side = (p.m_20185_() - start.m_123341_() - 0.5 - mid * right.m_122429_()) * right.m_122429_()
                + (p.m_20189_() - start.m_123343_() - 0.5 - mid * right.m_122431_()) * right.m_122431_();
        // The correction pushes back at twice the offset, capped at 0.6: standing 0.2 blocks to
        // the right gives -0.4.
        double fix = Mth.m_14008_(-side * 2.0, -0.6, 0.6);
        double wx = dir.m_122429_() + right.m_122429_() * fix;
        double wz = dir.m_122431_() + right.m_122431_() * fix;

        // Rotates the world-space heading (wx, wz) by the player's yaw into the two movement-input
        // fields, so the steering works whichever way the camera faces.
        double yaw = Math.toRadians(p.m_146908_());
        double sin = Math.sin(yaw), cos = Math.cos(yaw);
        p.f_108618_.f_108567_ = (float) (-wx * sin + wz * cos);
        p.f_108618_.f_108566_ = (float) (wx * cos + wz * sin);
    }

    private void stop(String why) {
        Notifications.warning("Tunneller", why);
        // Disabling runs onDisable, which also stops Miner.
        setEnabled(false);
    }

    /**
     * Dot product of the offset from start with dir: facing east three blocks past start gives 3,
     * while sideways drift adds 0.
     */
    private int along(LocalPlayer p) {
        BlockPos b = p.m_20183_();
        return (b.m_123341_() - start.m_123341_()) * dir.m_122429_()
                + (b.m_123343_() - start.m_123343_()) * dir.m_122431_();
    }

    /**
     * Keeps the x and z of the block k steps ahead of start and replaces its height with y.
     */
    private BlockPos line(int y, int k) {
        BlockPos ahead = start.m_5484_(dir, k);
        return new BlockPos(ahead.m_123341_(), y, ahead.m_123343_());
    }

    /** The blocks of one cross-section of the tunnel. */
    private BlockPos[] slice(int y, int k) {
        int w = width.intValue(), h = height.intValue();
        Direction right = dir.m_122427_();
        BlockPos base = line(y, k);
        BlockPos[] out = new BlockPos[w * h];
        int i = 0;
        for (int s = -(w - 1) / 2; s <= w / 2; s++)
            for (int u = 0; u < h; u++) out[i++] = base.m_5484_(right, s).m_6630_(u);
        return out;
    }

    /**
     * A block counts as solid when its shape here is not empty.
     */
    private static boolean solid(ClientLevel level, BlockPos b) {
        return !level.m_8055_(b).m_60812_(level, b).m_83281_();
    }

    @Override
    public String suffix() { return dir == null ? null : dir.m_122433_(); }
}
