package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.Hooks;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MultiPlayerGameMode.class)
public abstract class MultiPlayerGameModeMixin {
    @Inject(method = "attack", at = @At("HEAD"))
    private void havoc$beforeAttack(Player player, Entity target, CallbackInfo ci) {
        Hooks.beforeAttack(target);
    }

    @Inject(method = "releaseUsingItem", at = @At("HEAD"))
    private void havoc$release(Player player, CallbackInfo ci) {
        Hooks.beforeRelease(player);
    }

    // Cancels the start of mining when a corner block is picked instead
    @Inject(method = "startDestroyBlock", at = @At("HEAD"), cancellable = true)
    private void havoc$startMining(BlockPos pos, Direction face, CallbackInfoReturnable<Boolean> cir) {
        if (Hooks.pickCorner(pos)) {
            cir.setReturnValue(false);
            return;
        }

        Hooks.beforeMining(pos);
    }

    @Inject(method = "destroyBlock", at = @At("HEAD"))
    private void havoc$broken(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        Hooks.blockBroken(pos);
    }

    @Inject(method = "continueDestroyBlock", at = @At("HEAD"))
    private void havoc$keepMining(BlockPos pos, Direction face, CallbackInfoReturnable<Boolean> cir) {
        Hooks.beforeMining(pos);
    }
}
