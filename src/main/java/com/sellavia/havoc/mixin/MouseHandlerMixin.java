package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.Hooks;

import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin {
    @Shadow private double f_91516_;
    @Shadow private double f_91517_;

    @Inject(method = "turnPlayer", at = @At("HEAD"))
    private void havoc$zoomSensitivity(CallbackInfo ci) {
        double s = Hooks.zoomSensitivity();
        if (s != 1.0) {
            f_91516_ *= s;
            f_91517_ *= s;
        }
    }
}
