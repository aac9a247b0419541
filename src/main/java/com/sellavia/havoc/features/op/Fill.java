package com.sellavia.havoc.features.op;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.features.render.Overlay;
import com.sellavia.havoc.platform.Mc;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

public final class Fill extends OpAction implements Overlay.Layer {

    private static final int MAX_BLOCKS = 32768;

    private final BlockChoice block =
            new BlockChoice(textField("Block", "Block to fill with.", "stone", 128));
    private final ModeSetting mode =
            choice("Mode", "How to fill.", "Replace", "Replace", "Hollow", "Outline", "Keep", "Clear");
    private final BoolSetting showBox =
            flag("Show box", "Outline the area.", true);

    private BlockPos corner1;
    private BlockPos corner2;

    /** The level the corners were made in, so they are not reused after a world change. */
    private Object level;

    public Fill() {
        super(
                "Fill",
                Category.OP_WORLD,
                "Fill an area with a block.");
        extra(new Extra.Button(() -> "Block: " + block.label(), "Pick a block.",
                () -> block.open("Fill block")));
        extra(new Extra.Button(() -> "Corner 1: " + (corner1 == null ? "not set" : OpCommands.xyz(corner1)),
                "Block you look at.", () -> corner1 = corner()));
        extra(new Extra.Button(() -> "Corner 2: " + (corner2 == null ? "not set" : OpCommands.xyz(corner2)),
                "Block you look at.", () -> corner2 = corner()));
    }

    /** The block under the crosshair, or your feet when looking at nothing. */
    private BlockPos corner() {
        Minecraft mc = Mc.mc();
        if (mc.f_91074_ == null) {
            return null;
        }
        cornersValid(); // a corner from another world is dropped, not paired with this one
        BlockHitResult hit = OpCommands.lookedAt(64);
        return hit != null ? hit.m_82425_() : mc.f_91074_.m_20183_();
    }

    private boolean cornersValid() {
        if (level != Mc.mc().f_91073_) {
            corner1 = corner2 = null;
            level = Mc.mc().f_91073_;
        }
        return corner1 != null && corner2 != null;
    }

    @Override
    protected void act() {
        if (!cornersValid()) {
            Notifications.warning(name(), "Set both corners first.");
            return;
        }
        long vol = (long) (Math.abs(corner1.m_123341_() - corner2.m_123341_()) + 1)
                * (Math.abs(corner1.m_123342_() - corner2.m_123342_()) + 1)
                * (Math.abs(corner1.m_123343_() - corner2.m_123343_()) + 1);
        if (vol > MAX_BLOCKS) {
            Notifications.error(name(), "Too big: " + vol + " blocks, max " + MAX_BLOCKS + ".");
            return;
        }
        boolean clear = mode.is("Clear");
        String what = clear ? "air" : OpCommands.quoteIfNeeded(block.id());
        String how = clear ? "replace" : mode.get().toLowerCase(Locale.ROOT);
        OpCommands.run(name(), "fill " + OpCommands.xyz(corner1) + " " + OpCommands.xyz(corner2)
                + " " + what + " " + how);
    }

    @Override
    public boolean drawsWhenOff() {
        return showBox.on() && (corner1 != null || corner2 != null) && level == Mc.mc().f_91073_;
    }

    @Override
    public void drawOverlay(Overlay.Canvas canvas) {
        BlockPos a = corner1 != null ? corner1 : corner2;
        BlockPos b = corner2 != null ? corner2 : corner1;
        if (a == null) {
            return;
        }
        AABB box = new AABB(
                Math.min(a.m_123341_(), b.m_123341_()), Math.min(a.m_123342_(), b.m_123342_()),
                Math.min(a.m_123343_(), b.m_123343_()), Math.max(a.m_123341_(), b.m_123341_()) + 1,
                Math.max(a.m_123342_(), b.m_123342_()) + 1, Math.max(a.m_123343_(), b.m_123343_()) + 1);
        canvas.box(box.m_82400_(0.002), Colors.withAlpha(Theme.accent, 0xE0));
    }
}
