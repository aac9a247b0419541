package com.sellavia.havoc.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.sellavia.havoc.features.Hooks;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityRenderDispatcher.class)
public abstract class EntityRenderDispatcherMixin {
    @Inject(method = "render", at = @At("HEAD"))
    private void havoc$rendering(Entity entity, double x, double y, double z, float yRot, float partialTick,
                                 PoseStack pose, MultiBufferSource buffers, int light, CallbackInfo ci) {
        Hooks.entityRendering((EntityRenderDispatcher) (Object) this, entity);
    }

    // Remembers the entity so the chunk check that follows can answer for it
    @Inject(method = "shouldRender", at = @At("HEAD"))
    private void havoc$checking(Entity entity, Frustum frustum, double camX, double camY, double camZ,
                                CallbackInfoReturnable<Boolean> cir) {
        Hooks.renderChecking(entity);
    }
}
