package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.Hooks;

import net.minecraft.client.gui.components.ChatComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChatComponent.class)
public abstract class ChatComponentMixin {
    @Inject(method = "addRecentChat", at = @At("HEAD"))
    private void havoc$recentChat(String message, CallbackInfo ci) {
        Hooks.onChatInput(message);
    }
}
