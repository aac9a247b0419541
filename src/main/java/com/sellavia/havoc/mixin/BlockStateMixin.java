package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.Hooks;

import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockState.class)
public abstract class BlockStateMixin {
    // Nothing is hidden while the cache reads the real shapes
    @Inject(method = "initCache", at = @At("HEAD"))
    private void havoc$cacheStart(CallbackInfo ci) {
        Hooks.blockCacheBuild(true);
    }

    @Inject(method = "initCache", at = @At("RETURN"))
    private void havoc$cacheEnd(CallbackInfo ci) {
        Hooks.blockCacheBuild(false);
    }
}
