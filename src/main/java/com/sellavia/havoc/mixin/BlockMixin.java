package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.Hooks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Block.class)
public abstract class BlockMixin {
    // A face next to a block X-Ray hides is open to view
    @Inject(method = "shouldRenderFace", at = @At("HEAD"), cancellable = true)
    private static void havoc$xrayFace(BlockState state, BlockGetter level, BlockPos pos, Direction face,
                                       BlockPos neighborPos, CallbackInfoReturnable<Boolean> cir) {
        if (Hooks.xrayHidesFaces(level.m_8055_(neighborPos))) {
            cir.setReturnValue(true);
        }
    }
}
