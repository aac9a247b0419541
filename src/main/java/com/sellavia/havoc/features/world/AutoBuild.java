package com.sellavia.havoc.features.world;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.features.render.Overlay;
import com.sellavia.havoc.features.util.Place;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

/** Builds a small pattern in front of you, one block at a time. */
public final class AutoBuild extends Module implements Overlay.Layer {

    private final ModeSetting pattern =
            choice("Pattern", "What to build.", "Wall", "Wall", "Floor", "Pillar");
    private final NumberSetting delay =
            num("Delay", "Ticks between blocks.", 2, 0, 10, 1, "t");

    /** The pattern's blocks in build order, bottom row first; fixed when the module turns on. */
    private final List<BlockPos> blocks = new ArrayList<>();

    private BlockPos next;
    private int wait;

    public AutoBuild() {
        super("AutoBuild", Category.WORLD, "Builds a pattern for you.");
    }

    @Override
    protected void onEnable() {
        blocks.clear();
        next = null;
        wait = 0;
        LocalPlayer p = Mc.mc().f_91074_;
        if (p == null) return;
        if (Place.hotbar(p, s -> s.m_41720_() instanceof BlockItem) < 0) {
            Notifications.warning("AutoBuild", "No blocks in the hotbar.");
            setEnabled(false);
            return;
        }
        layout(p.m_20183_(), p.m_6350_());
    }

    @Override
    protected void onDisable() {
        blocks.clear();
        next = null;
    }

    /** Lays the chosen pattern out two blocks ahead of the feet, facing the way the player looks. */
    private void layout(BlockPos feet, Direction dir) {
        Direction right = dir.m_122427_();
        BlockPos ahead = feet.m_5484_(dir, 2);
        if (pattern.is("Wall")) {
            // three wide, three high
            for (int u = 0; u < 3; u++)
                for (int s = -1; s <= 1; s++) blocks.add(ahead.m_5484_(right, s).m_6630_(u));
        } else if (pattern.is("Floor")) {
            // three by three at foot level minus one, the nearest row first
            for (int f = 0; f < 3; f++)
                for (int s = -1; s <= 1; s++)
                    blocks.add(feet.m_5484_(dir, 1 + f).m_5484_(right, s).m_7495_());
        } else {
            for (int u = 0; u < 3; u++) blocks.add(ahead.m_6630_(u));
        }
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        if (p == null || level == null || mc.f_91072_ == null) return;
        // onEnable ran without a player, so it is retried here until one exists.
        if (blocks.isEmpty()) { onEnable(); return; }
        if (mc.f_91080_ != null) return;
        if (wait > 0) { wait--; return; }

        // Filled spots are done, whoever filled them.
        blocks.removeIf(b -> !level.m_8055_(b).m_247087_());
        if (blocks.isEmpty()) {
            Notifications.success("AutoBuild", "Done.");
            setEnabled(false);
            return;
        }

        int slot = Place.hotbar(p, s -> s.m_41720_() instanceof BlockItem);
        if (slot < 0) {
            Notifications.warning("AutoBuild", "Out of blocks.");
            setEnabled(false);
            return;
        }

        // The first block, in build order, that is free, in reach and has something to go against.
        next = null;
        for (BlockPos b : blocks) {
            if (!Place.free(level, b)) continue;
            BlockHitResult hit = Place.hitFor(p, b, false);
            if (hit == null) continue;
            next = b;
            Place.click(p, hit, slot, true);
            wait = delay.intValue();
            return;
        }
    }

    @Override
    public void drawOverlay(Overlay.Canvas c) {
        int col = Colors.withAlpha(Theme.accent, 208);
        for (BlockPos b : blocks) c.box(new AABB(b), b.equals(next) ? 0xFFFFFFFF : col);
    }

    @Override
    public String suffix() { return pattern.get(); }
}
