package com.sellavia.havoc.platform.render;

import com.sellavia.havoc.platform.Mc;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Renders Minecraft items into the overlay using vanilla's item model and
 * item renderer.
 *
 * <p>Handles 3D (block) items, 2D (flat) items, and optional spin around the
 * icon's local Y axis.
 */
public final class ItemModels {

    private ItemModels() {}

    /**
     * Draws {@code stack} scaled to {@code size} and centered at
     * ({cx, cy}). A non-zero {@code spin} rotates the item by that many degrees
     * around its local Y axis. The item is rendered in the {@code GUI} display
     * context.
     */
    public static void draw(Gfx gfx, ItemStack stack, float cx, float cy, float size, float spin) {
        // A null stack, or one the m_41619_ check rejects, returns before any pose or lighting
        // change.
        if (stack == null || stack.m_41619_()) return;

        Minecraft mc = Mc.mc();
        GuiGraphics g = gfx.g;
        ItemRenderer ir = mc.m_91291_();
        BakedModel model = ir.m_174264_(stack, mc.f_91073_, mc.f_91074_, 0);

        // This offset is applied before the scale, so it does not grow with size.
        final float Z = 150f;

        // Compensates Z scaling for the GUI scale relative to the overlay pixel size.
        float depth = 1.0f / Math.max(0.01f, (float) mc.m_91268_().m_85449_() / gfx.px);

        PoseStack pose = g.m_280168_();
        // This is balanced by the call in finally, which runs even if rendering throws.
        pose.m_85836_();
        try {
            pose.m_252880_(cx, cy, Z);

            // depth scales Z only. A GUI scale to px ratio of 2 gives 0.5, and the 0.01 floor caps
            // depth at 100. The negative Y scale mirrors the model vertically.
            pose.m_85841_(size, -size, size * depth);
            if (spin != 0f) {
                // If the transform lookup throws, angle stays 0.
                float angle = 0f;
                try {
                    angle = model.m_7442_()
                        .m_269404_(ItemDisplayContext.GUI)
                        .f_111755_.x();
                } catch (RuntimeException ignored) {
                    // Some models may fail to resolve a GUI transform; fall back
                    // to a flat spin.
                }
                // The order is tilt by angle, spin, then tilt back, so the spin is taken about the
                // tilted axis. With angle 0 the outer turns cancel.
                pose.m_252781_(Axis.f_252529_.m_252977_(angle));
                pose.m_252781_(Axis.f_252436_.m_252977_(spin));
                pose.m_252781_(Axis.f_252529_.m_252977_(-angle));
            }

            boolean flat = !model.m_7547_();
            // Lighting is switched only for flat models and restored under the same flag.
            if (flat) Lighting.m_84930_();
            // combined = full bright, overlay = no hurt/decay flash.
            ir.m_115143_(stack, ItemDisplayContext.GUI, false,
                pose, g.m_280091_(), 0xF000F0,
                OverlayTexture.f_118083_, model);
            // Pending draws are flushed before the lighting is restored, so flat items draw under
            // the lighting set above.
            g.m_280262_();
            if (flat) Lighting.m_84931_();
        } finally {
            pose.m_85849_();
        }
    }
}
