package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.Hooks;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LevelRenderer.class)
public abstract class LevelRendererMixin {
    @Inject(method = "renderSnowAndRain", at = @At("HEAD"), cancellable = true)
    private void havoc$rain(LightTexture light, float partialTick, double camX, double camY, double camZ,
                            CallbackInfo ci) {
        if (Hooks.hideRain()) {
            ci.cancel();
        }
    }

    // Asked with the block position of the entity the dispatcher just checked
    @Inject(method = "isChunkCompiled", at = @At("HEAD"), cancellable = true)
    private void havoc$glowHidden(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        if (Hooks.glowHidden(pos)) {
            cir.setReturnValue(true);
        }
    }

    // Blocks X-Ray leaves standing are drawn at full light
    @Inject(method = "getLightColor(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;)I", at = @At("HEAD"), cancellable = true)
    private static void havoc$xrayLight(BlockGetter level, BlockPos pos, CallbackInfoReturnable<Integer> cir) {
        if (Hooks.xrayActive()) {
            cir.setReturnValue(LightTexture.FULL_BRIGHT);
        }
    }
}
