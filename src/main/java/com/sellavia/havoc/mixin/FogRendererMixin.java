package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.Hooks;

import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FogRenderer.class)
public abstract class FogRendererMixin {
    // No blindness or darkness fog
    @Inject(method = "getPriorityFogFunction", at = @At("HEAD"), cancellable = true)
    private static void havoc$effectFog(Entity entity, float partialTick, CallbackInfoReturnable<?> cir) {
        if (Hooks.hideEffectFog()) {
            cir.setReturnValue(null);
        }
    }
}
