package com.sellavia.havoc.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.sellavia.havoc.features.Hooks;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public abstract class GameRendererMixin {
    // No hand while the camera is away from the player (Freecam, RemoteView)
    @Inject(method = "renderItemInHand", at = @At("HEAD"), cancellable = true)
    private void havoc$hand(PoseStack pose, Camera camera, float partialTick, CallbackInfo ci) {
        if (Hooks.hideHand()) {
            ci.cancel();
        }
    }

    @Inject(method = "bobHurt", at = @At("HEAD"), cancellable = true)
    private void havoc$hurtShake(PoseStack pose, float partialTick, CallbackInfo ci) {
        if (Hooks.skipHurtShake()) {
            ci.cancel();
        }
    }
}
