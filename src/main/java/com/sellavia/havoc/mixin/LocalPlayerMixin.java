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
    // Modules steer the player here: after the tick's input is read, before the move and the movement packet
    @Inject(method = "aiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/AbstractClientPlayer;aiStep()V"))
    private void havoc$preMove(CallbackInfo ci) {
        Hooks.preMove((LocalPlayer) (Object) this);
    }

    // With PortalGUI on, the portal sees no open screen and leaves it open
    @Redirect(method = "handleNetherPortalClient", at = @At(value = "FIELD", target = "Lnet/minecraft/client/Minecraft;screen:Lnet/minecraft/client/gui/screens/Screen;"))
    private Screen havoc$portalScreen(Minecraft mc) {
        return Hooks.portalGui() ? null : mc.f_91080_;
    }
}
