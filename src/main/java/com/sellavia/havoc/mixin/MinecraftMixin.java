package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.Hooks;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {
    @Inject(method = "shouldEntityAppearGlowing", at = @At("HEAD"), cancellable = true)
    private void havoc$glowing(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        if (Hooks.forceRender(entity)) {
            cir.setReturnValue(true);
        }
    }

    // The attack key is up while a bot breaks a block; keep its breaking going
    @Inject(method = "continueAttack", at = @At("HEAD"), cancellable = true)
    private void havoc$botMining(boolean leftClick, CallbackInfo ci) {
        if (Hooks.botMining()) {
            ci.cancel();
        }
    }
}
