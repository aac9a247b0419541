package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.Hooks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LiquidBlock.class)
public abstract class LiquidBlockMixin {
    // Jesus' Solid mode: a surface to stand on
    @Inject(method = "getCollisionShape", at = @At("HEAD"), cancellable = true)
    private void havoc$fluidShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx,
                                  CallbackInfoReturnable<VoxelShape> cir) {
        VoxelShape shape = Hooks.fluidShape(pos, ctx);
        if (shape != null) {
            cir.setReturnValue(shape);
        }
    }
}
