package com.sellavia.havoc.features.world;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.features.render.Overlay;
import com.sellavia.havoc.features.util.Place;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/** Places the held block where you look, with nothing to build against. */
public final class AirPlace extends Module implements Overlay.Layer {

    private final NumberSetting distance =
            num("Distance", "How far out the block goes.", 3, 1, 5, 0.5, "blocks");
    /**
     * Set on each placement and cleared once the use key is up, so one held click places one
     * block.
     */
    private boolean waitRelease;

    public AirPlace() {
        super("AirPlace", Category.WORLD, "Places blocks in mid-air.");
    }

    @Override
    protected void onDisable() {
        waitRelease = false;
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        if (p == null || mc.f_91072_ == null) return;
        if (!mc.f_91066_.f_92095_.m_90857_()) {
            waitRelease = false;
            return;
        }
        if (waitRelease || mc.f_91080_ != null) return;
        BlockPos pos = spot(mc, p);
        if (pos == null) return;
        BlockHitResult hit = Place.hitFor(p, pos, true);
        if (hit == null) return;
        // The held slot is used as it is.
        Place.click(p, hit, -1, false);
        waitRelease = true;
    }

    /**
     * The free block the given distance along the look, or null while the crosshair rests on a
     * block (normal placing works there) or no block is held.
     */
    private BlockPos spot(Minecraft mc, LocalPlayer p) {
        ClientLevel level = mc.f_91073_;
        if (level == null || !(p.m_21205_().m_41720_() instanceof BlockItem)) return null;
        if (mc.f_91077_ != null && mc.f_91077_.m_6662_() != HitResult.Type.MISS) return null;
        BlockPos pos = BlockPos.m_274446_(
                p.m_146892_().m_82549_(p.m_20252_(1f).m_82490_(distance.value())));
        return Place.free(level, pos) ? pos : null;
    }

    @Override
    public void drawOverlay(Overlay.Canvas c) {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        if (p == null || mc.f_91080_ != null) return;
        BlockPos pos = spot(mc, p);
        if (pos != null) c.box(new AABB(pos), Colors.withAlpha(Theme.accent, 208));
    }
}
