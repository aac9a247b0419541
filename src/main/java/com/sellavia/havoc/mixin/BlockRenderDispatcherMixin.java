package com.sellavia.havoc.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.sellavia.havoc.features.Hooks;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockRenderDispatcher.class)
public abstract class BlockRenderDispatcherMixin {
    // X-Ray leaves the block out of the chunk mesh
    @Inject(method = "renderBatched", at = @At("HEAD"), cancellable = true)
    private void havoc$xrayBlock(BlockState state, BlockPos pos, BlockGetter level, PoseStack pose,
                                 VertexConsumer consumer, boolean checkSides, RandomSource random, CallbackInfo ci) {
        if (Hooks.xrayHidesBlock(state)) {
            ci.cancel();
        }
    }

    @Inject(method = "renderLiquid", at = @At("HEAD"), cancellable = true)
    private void havoc$xrayLiquid(BlockPos pos, BlockGetter level, VertexConsumer consumer, BlockState state,
                                  FluidState fluid, CallbackInfo ci) {
        if (Hooks.xrayHidesBlock(state)) {
            ci.cancel();
        }
    }
}
