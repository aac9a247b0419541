package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.Hooks;

import net.minecraft.client.Timer;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Timer.class)
public abstract class TimerMixin {
    @Shadow public float f_92519_;

    @Inject(method = "advanceTime", at = @At(value = "FIELD", target = "Lnet/minecraft/client/Timer;tickDelta:F", opcode = Opcodes.PUTFIELD, shift = At.Shift.AFTER))
    private void havoc$speed(long time, CallbackInfoReturnable<Integer> cir) {
        f_92519_ *= Hooks.timerSpeed();
    }
}
