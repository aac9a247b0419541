/*
 * Checks whether the water a fishing hook sits in, or the water a held rod is aimed at, has an
 * open-water layout, and draws a coloured box and a label over it. drawOverlay picks the target
 * block, isOpen walks four 5x5 layers through layer, and layer classifies each block with block. A
 * BAD result at any step ends the check.
 */
package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class OpenWaterEsp extends Module implements Overlay.Layer {

    /**
     * Block and layer classes. NONE means nothing has been seen yet, and layer never returns it
     * because its 25 cells always set a class.
     */
    private static final int BAD = 0, WATER = 1, AIR = 2, NONE = 3;

    private final ColorSetting open = colour("Open color", "Open water.", 0xFF4CE07A);
    private final ColorSetting closed = colour("Closed color", "Not open water.", 0xFFFF4040);

    public OpenWaterEsp() {
        super("OpenWaterESP", Category.RENDER, "Shows open water for fishing.");
    }

    @Override
    public void drawOverlay(Overlay.Canvas canvas) {
        Minecraft mc = Mc.mc();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91073_ == null) return;

        BlockPos pos;
        FishingHook hook = player.f_36083_;
        // A live hook takes priority over aiming; with no hook, a rod must be in the main or off
        // hand, or nothing is drawn.
        if (hook != null && !hook.m_213877_()) {
            pos = hook.m_20183_();
        } else if (player.m_21205_().m_41720_() instanceof FishingRodItem
                || player.m_21206_().m_41720_() instanceof FishingRodItem) {
            Vec3 eye = player.m_20299_(canvas.partialTick);
            // The ray runs 32 blocks along the look direction and stops on block outlines or fluid
            // sources only, so it can land on the water block itself.
            Vec3 end = eye.m_82549_(player.m_20252_(canvas.partialTick).m_82490_(32));
            BlockHitResult hit = mc.f_91073_.m_45547_(new ClipContext(eye, end,
                    ClipContext.Block.OUTLINE, ClipContext.Fluid.SOURCE_ONLY, player));
            if (hit.m_6662_() != HitResult.Type.BLOCK) return;
            pos = hit.m_82425_();
        } else {
            return;
        }

        // The target must hold fluid with the tag block() requires for WATER before the layout
        // check runs.
        if (!mc.f_91073_.m_6425_(pos).m_205070_(FluidTags.f_13131_)) return;
        boolean ok = isOpen(mc.f_91073_, pos);
        int color = ok ? open.argb() : closed.argb();

        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        // The box spans x-2 to x+3 and y-1 to y+3, which is exactly the 5x5x4 blocks isOpen
        // inspects.
        canvas.box(new AABB(x - 2, y - 1, z - 2, x + 3, y + 3, z + 3), color);

        // The label sits 0.3 above the top of the box and is skipped when project returns null.
        float[] screen = canvas.project(x + 0.5, y + 3.3, z + 0.5);
        if (screen != null) canvas.gfx().textCentered(
                ok ? "Open water" : "Not open water", screen[0], screen[1], color);
    }

    // Each 5x5 layer from one below to two above must be uniform, with water only below air.
    private static boolean isOpen(Level level, BlockPos center) {
        // The bottom layer cannot be AIR and WATER cannot follow AIR, so from bottom to top only
        // WWWW, WWWA, WWAA and WAAA pass.
        int below = NONE;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int dy = -1; dy <= 2; dy++) {
            int layer = layer(level, center, dy, pos);
            if (layer == BAD) return false;
            if (layer == AIR && below == NONE) return false;
            if (layer == WATER && below == AIR) return false;
            below = layer;
        }
        return true;
    }

    private static int layer(Level level, BlockPos center, int dy, BlockPos.MutableBlockPos pos) {
        int first = NONE;
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                pos.m_122178_(center.m_123341_() + dx, center.m_123342_() + dy, center.m_123343_() + dz);
                int type = block(level, pos);
                // The first cell fixes the layer's class, and any BAD cell or any mismatch ends
                // the scan early as BAD.
                if (type == BAD || (first != NONE && type != first)) return BAD;
                first = type;
            }
        }
        return first;
    }

    private static int block(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_() || state.m_60713_(Blocks.f_50196_)) return AIR;
        FluidState fluid = state.m_60819_();
        // Any block that passes neither the AIR test nor all three WATER tests is BAD, so a single
        // such block anywhere in the volume rejects the spot.
        return fluid.m_205070_(FluidTags.f_13131_) && fluid.m_76170_()
                && state.m_60812_(level, pos).m_83281_() ? WATER : BAD;
    }
}
