package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.features.util.ChunkScan;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** Marks cave floors: air with a sturdy block below and no sky light, in
 * dimensions that have sky light.
 *
 * Only a height window around the camera is scanned, and each find is drawn
 * as a flat outline on the floor.
 */
public final class CaveFinder extends BlockEsp {

    private final ColorSetting color = colour("Color",
            "Cave floors.", 0xFF40_A0FF);

    public CaveFinder() {
        super("CaveFinder", "Shows caves through walls.", 32, 128, 2048);
    }

    @Override
    protected boolean hint(BlockState state) {
        // Air blocks only.
        return state.m_60713_(Blocks.f_50627_) || state.m_60713_(Blocks.f_50016_);
    }

    @Override
    protected boolean test(ClientLevel level, BlockState state, BlockPos pos) {
        if (!level.m_6042_().f_223549_()) return false;

        // Needs a sturdy floor.
        BlockPos floor = pos.m_7495_();
        if (!level.m_8055_(floor).m_60783_(level, floor, Direction.UP)) return false;

        return level.m_45517_(LightLayer.SKY, pos) == 0;
    }

    @Override
    protected int colorOf(ClientLevel level, BlockState state, BlockPos pos) {
        return color.argb();
    }

    @Override
    protected int limit() {
        return 3000;
    }

    @Override
    protected void window(ChunkScan scan, Vec3 eye) {
        int feet = (int) Math.floor(eye.f_82480_);
        int span = range.intValue();
        scan.heights(feet - span, feet + span);
    }

    @Override
    protected void drawBlock(Overlay.Canvas canvas, int x, int y, int z, int color) {
        double low = y + 0.02;
        double x1 = x + 1.0;
        double z1 = z + 1.0;
        canvas.line(x, low, z, x1, low, z, color);
        canvas.line(x1, low, z, x1, low, z1, color);
        canvas.line(x1, low, z1, x, low, z1, color);
        canvas.line(x, low, z1, x, low, z, color);
        if (tracers.on()) canvas.tracer(x + 0.5, low, z + 0.5, color);
    }
}
