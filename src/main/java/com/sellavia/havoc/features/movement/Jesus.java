package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.EntityCollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Walk on water and lava.
 */
public final class Jesus extends Module {

    private final ModeSetting mode = choice("Mode",
            "Solid walks on top, Dolphin bobs on the surface.",
            "Solid", "Solid", "Dolphin");

    public Jesus() {
        super("Jesus", Category.MOVEMENT, "Walk on water and lava.");
        protection("Dolphin mode only");
    }

    /** Gives Solid mode its surface; null keeps the fluid's own shape. */
    public VoxelShape fluidShape(BlockPos pos, CollisionContext ctx) {
        if (!isEnabled() || !activeMode().equals("Solid")) {
            return null;
        }
        if (!(ctx instanceof EntityCollisionContext entityCtx)) {
            return null;
        }
        Entity entity = entityCtx.m_193113_();
        if (entity == null || entity != Mc.mc().f_91074_) {
            return null;
        }
        LocalPlayer player = (LocalPlayer) entity;
        // Sneaking lets the player sink, a long fall lands in the fluid,
        // and a player already in the fluid or spectating gets no surface.
        if (player.m_6144_()
                || player.f_19789_ > 3.0F
                || player.m_20069_()
                || player.m_20077_()
                || player.m_5833_()) {
            return null;
        }
        // Solid only when the player is above the block.
        return ctx.m_6513_(Shapes.m_83144_(), pos, false)
                ? Shapes.m_83144_() : null;
    }

    @Override
    protected void onPreMove() {
        if (!activeMode().equals("Dolphin")) {
            return;
        }
        LocalPlayer player = Mc.mc().f_91074_;
        if (player == null || player.m_6144_()
                || !(player.m_20069_() || player.m_20077_())) {
            return;
        }
        // Pushes the player up so they bob on the surface.
        Vec3 v = player.m_20184_();
        if (v.f_82480_ < 0.1) {
            player.m_20334_(v.f_82479_, 0.1, v.f_82481_);
        }
    }

    private String activeMode() {
        return ServerProtection.isActive() ? "Dolphin" : mode.get();
    }

    @Override
    public boolean limitedByProtection() {
        return mode.is("Solid");
    }

    @Override
    public String suffix() {
        return activeMode();
    }
}
