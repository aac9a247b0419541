package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.Hooks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public abstract class LocalPlayerMixin {
    // Modules move the player here, before the movement packet is built
    @Inject(method = "sendPosition", at = @At("HEAD"))
    private void havoc$preMove(CallbackInfo ci) {
        Hooks.preMove((LocalPlayer) (Object) this);
    }

    // With PortalGUI on, the portal sees no open screen and leaves it open
    @Redirect(method = "handleNetherPortalClient", at = @At(value = "FIELD", target = "Lnet/minecraft/client/Minecraft;screen:Lnet/minecraft/client/gui/screens/Screen;"))
    private Screen havoc$portalScreen(Minecraft mc) {
        return Hooks.portalGui() ? null : mc.f_91080_;
    }
}
