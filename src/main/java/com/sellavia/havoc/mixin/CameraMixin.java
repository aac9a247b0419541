package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.Hooks;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Camera.class)
public abstract class CameraMixin {
    @Shadow private boolean f_90560_;

    @Shadow protected abstract void m_90584_(double x, double y, double z);

    @Shadow protected abstract void m_90572_(float yaw, float pitch);

    @Inject(method = "setup", at = @At("TAIL"))
    private void havoc$freecam(BlockGetter level, Entity entity, boolean thirdPerson, boolean mirrored,
                               float partialTick, CallbackInfo ci) {
        double[] v = Hooks.freecamView(partialTick);
        if (v == null) {
            return;
        }
        m_90572_((float) v[3], (float) v[4]);
        m_90584_(v[0], v[1], v[2]);
        this.f_90560_ = true;
    }

    @ModifyVariable(method = "getMaxZoom", at = @At("HEAD"), argsOnly = true)
    private double havoc$distance(double distance) {
        return Hooks.cameraDistance(distance);
    }

    @Inject(method = "getMaxZoom", at = @At("HEAD"), cancellable = true)
    private void havoc$clip(double distance, CallbackInfoReturnable<Double> cir) {
        if (Hooks.cameraThroughWalls()) {
            cir.setReturnValue(Hooks.cameraDistance(distance));
        }
    }
}
