package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.ChunkScan;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Shared shape of the block ESPs.
 *
 * The subclass names what it's looking for and how to colour it; scanning,
 * the time budget and drawing are handled here.
 */
public abstract class BlockEsp extends Module implements Overlay.Layer {

    /** Scan time per tick, in nanoseconds. */
    private static final long BUDGET_NS = 1_500_000L;

    protected final NumberSetting range;
    protected final BoolSetting tracers;

    /** Positions found and their colours, kept together so the two always
     * belong to the same scan. */
    private record Found(long[] pos, int[] color) {}

    /** Latest finished scan; replaced wholesale, never edited. */
    private Found shown = new Found(new long[0], new int[0]);

    private final ChunkScan scan;

    protected BlockEsp(String name, String description, double defRange,
                       double maxRange, int perChunk) {
        super(name, Category.RENDER, description);
        range = num("Range", "Max distance in blocks.", defRange, 8, maxRange, 8);
        tracers = flag("Tracers", "Lines to each block.", false);
        scan = new ChunkScan(this::hint, this::test, perChunk);
    }

    /** The cheap, state-only question. */
    protected abstract boolean hint(BlockState state);

    /** The precise question, for cases where state isn't enough.
     * @return {@code true} by default. */
    protected boolean test(ClientLevel level, BlockState state, BlockPos pos) {
        return true;
    }

    /** The colour to draw {@code pos} in; 0 skips it. */
    protected abstract int colorOf(ClientLevel level, BlockState state, BlockPos pos);

    /** Limit handed to the scanner each tick. Default is {@code 1000}. */
    protected int limit() {
        return 1000;
    }

    /** Called each tick before scanning; subclasses may narrow the scan here. */
    protected void window(ChunkScan scan, Vec3 eye) {}

    /** Draws one matching block. The default is a box and, when Tracers is on,
     * a line to it. */
    protected void drawBlock(Overlay.Canvas canvas, int x, int y, int z, int color) {
        canvas.box(new AABB(x, y, z, x + 1, y + 1, z + 1), color);
        if (tracers.on()) canvas.tracer(x + 0.5, y + 0.5, z + 0.5, color);
    }

    @Override
    protected void onEnable() {
        rescan();
    }

    @Override
    protected void onDisable() {
        rescan();
    }

    /** Drops everything found so far and starts the scan over. */
    protected void rescan() {
        scan.reset();
        shown = new Found(new long[0], new int[0]);
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        ClientLevel level = mc.f_91073_;
        if (level == null || mc.f_91074_ == null) {
            rescan();
            return;
        }

        Vec3 eye = mc.f_91063_.m_109153_().m_90583_();
        window(scan, eye);
        if (!scan.tick(level, eye, range.value(), limit(),
                mc.f_91066_.m_193772_(), BUDGET_NS)) {
            return;
        }

        // One trip through the finished list turns each position into a
        // colour, so drawOverlay only has to draw.
        long[] pos = scan.nearest();
        int[] color = new int[pos.length];
        BlockPos.MutableBlockPos mut = new BlockPos.MutableBlockPos();
        for (int i = 0; i < pos.length; i++) {
            mut.m_122188_(pos[i]);
            color[i] = colorOf(level, level.m_8055_(mut), mut);
        }
        shown = new Found(pos, color);
    }

    @Override
    public void drawOverlay(Overlay.Canvas canvas) {
        Found found = shown;
        for (int i = 0; i < found.pos.length; i++) {
            if (found.color[i] == 0) continue;
            long p = found.pos[i];
            drawBlock(canvas, BlockPos.m_121983_(p), BlockPos.m_122008_(p), BlockPos.m_122015_(p), found.color[i]);
        }
    }

    // Number of blocks currently shown.
    @Override
    public String suffix() {
        return Integer.toString(shown.pos.length);
    }
}
