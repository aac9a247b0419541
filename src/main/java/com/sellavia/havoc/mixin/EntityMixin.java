package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.Hooks;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class EntityMixin {
    // Freecam turns its camera instead of the player
    @Inject(method = "turn", at = @At("HEAD"), cancellable = true)
    private void havoc$turn(double yRot, double xRot, CallbackInfo ci) {
        if (Hooks.freecamTurn((Entity) (Object) this, yRot, xRot)) {
            ci.cancel();
        }
    }

    @Inject(method = "getTeamColor", at = @At("RETURN"), cancellable = true)
    private void havoc$glowColor(CallbackInfoReturnable<Integer> cir) {
        int color = Hooks.glowColor((Entity) (Object) this);
        if (color != -1) {
            cir.setReturnValue(color);
        }
    }

    @Inject(method = "isInvisibleTo", at = @At("HEAD"), cancellable = true)
    private void havoc$trueSight(Player viewer, CallbackInfoReturnable<Boolean> cir) {
        if (Hooks.trueSight((Entity) (Object) this)) {
            cir.setReturnValue(false);
        }
    }

    // Webs, berry bushes and powder snow
    @Inject(method = "makeStuckInBlock", at = @At("HEAD"), cancellable = true)
    private void havoc$stuck(BlockState state, Vec3 factor, CallbackInfo ci) {
        if (Hooks.noSlowStuck((Entity) (Object) this)) {
            ci.cancel();
        }
    }

    // Soul sand and honey
    @Inject(method = "getBlockSpeedFactor", at = @At("HEAD"), cancellable = true)
    private void havoc$speedFactor(CallbackInfoReturnable<Float> cir) {
        if (Hooks.noSlowBlocks((Entity) (Object) this)) {
            cir.setReturnValue(1.0F);
        }
    }

    @Inject(method = "push(Lnet/minecraft/world/entity/Entity;)V", at = @At("HEAD"), cancellable = true)
    private void havoc$push(Entity other, CallbackInfo ci) {
        if (Hooks.blockPush((Entity) (Object) this)) {
            ci.cancel();
        }
    }
}
