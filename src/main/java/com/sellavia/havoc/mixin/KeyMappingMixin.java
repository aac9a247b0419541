package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.movement.InvMove;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(KeyMapping.class)
public abstract class KeyMappingMixin {
    @Shadow boolean f_90817_;

    @Inject(method = "isDown", at = @At("RETURN"), cancellable = true)
    private void havoc$invMove(CallbackInfoReturnable<Boolean> cir) {
        if (f_90817_ && !cir.getReturnValueZ() && InvMove.holds((KeyMapping) (Object) this)) {
            cir.setReturnValue(true);
        }
    }
}
