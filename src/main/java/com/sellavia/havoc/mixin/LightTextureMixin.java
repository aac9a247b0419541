package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.Hooks;

import net.minecraft.client.renderer.LightTexture;

import java.util.Arrays;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LightTexture.class)
public abstract class LightTextureMixin {
    @Shadow @Final private int[] lightPixels;

    // Fullbright (Gamma) and X-Ray: every light level at full brightness
    @Inject(method = "updateLightTexture", at = @At("HEAD"), cancellable = true)
    private void havoc$fullbright(float partialTick, CallbackInfo ci) {
        if (Hooks.fullbrightLightmap()) {
            Arrays.fill(lightPixels, 0xFFFFFFFF);
            ci.cancel();
        }
    }
}
