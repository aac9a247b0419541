package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.Hooks;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerMixin {
    @Inject(method = "isStayingOnGroundSurface", at = @At("HEAD"), cancellable = true)
    private void havoc$safeWalk(CallbackInfoReturnable<Boolean> cir) {
        if (Hooks.safeWalk((Player) (Object) this)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "isPushedByFluid", at = @At("HEAD"), cancellable = true)
    private void havoc$fluidPush(CallbackInfoReturnable<Boolean> cir) {
        if (Hooks.blockWaterPush((Player) (Object) this)) {
            cir.setReturnValue(false);
        }
    }

}
