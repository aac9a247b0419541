package com.sellavia.havoc.mixin;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Minecraft.class)
public interface MinecraftAccessor {
    @Accessor("rightClickDelay") int havoc$getRightClickDelay();

    @Accessor("rightClickDelay") void havoc$setRightClickDelay(int delay);

    @Accessor("missTime") void havoc$setMissTime(int missTime);

    @Invoker("startAttack") boolean havoc$startAttack();

    @Invoker("startUseItem") void havoc$startUseItem();
}
