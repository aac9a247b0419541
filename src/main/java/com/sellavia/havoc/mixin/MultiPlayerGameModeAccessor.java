package com.sellavia.havoc.mixin;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.multiplayer.prediction.PredictiveAction;
import net.minecraft.core.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(MultiPlayerGameMode.class)
public interface MultiPlayerGameModeAccessor {
    @Accessor("destroyDelay")
    void havoc$setDestroyDelay(int destroyDelay);

    @Accessor("destroyDelay")
    int havoc$getDestroyDelay();

    @Accessor("destroyBlockPos")
    BlockPos havoc$getDestroyBlockPos();

    @Accessor("destroyProgress")
    float havoc$getDestroyProgress();

    @Invoker("startPrediction")
    void havoc$startPrediction(ClientLevel level, PredictiveAction action);

    // Pushes the selected hotbar slot to the server
    @Invoker("ensureHasSentCarriedItem")
    void havoc$syncSlot();
}
