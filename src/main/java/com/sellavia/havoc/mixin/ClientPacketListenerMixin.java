package com.sellavia.havoc.mixin;

import com.sellavia.havoc.features.Hooks;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundExplodePacket;
import net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.network.protocol.game.ClientboundSectionBlocksUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public abstract class ClientPacketListenerMixin {
    // State captured at the start of the explosion handler, handed back at its end
    @Unique
    private Vec3 havoc$beforeExplosion;

    @Inject(method = "handleSetEntityMotion", at = @At("HEAD"), cancellable = true)
    private void havoc$onMotion(ClientboundSetEntityMotionPacket packet, CallbackInfo ci) {
        if (Hooks.onEntityMotion(packet)) {
            ci.cancel();
        }
    }

    @Inject(method = "handleExplosion", at = @At("HEAD"))
    private void havoc$explosionStart(ClientboundExplodePacket packet, CallbackInfo ci) {
        // The handler also starts once on the network thread, where the hook gives null, before it
        // is handed to the game thread; that pass must not clear the game thread's state.
        Vec3 before = Hooks.beforeExplosion();
        if (before != null) havoc$beforeExplosion = before;
    }

    @Inject(method = "handleExplosion", at = @At("TAIL"))
    private void havoc$explosionEnd(ClientboundExplodePacket packet, CallbackInfo ci) {
        Vec3 before = havoc$beforeExplosion;
        havoc$beforeExplosion = null;
        if (before != null) {
            Hooks.afterExplosion(before);
        }
    }

    @Inject(method = "handleMovePlayer", at = @At("HEAD"))
    private void havoc$onTeleport(ClientboundPlayerPositionPacket packet, CallbackInfo ci) {
        Hooks.onServerTeleport(packet);
    }

    @Inject(method = "handleLevelChunkWithLight", at = @At("TAIL"))
    private void havoc$onChunk(ClientboundLevelChunkWithLightPacket packet, CallbackInfo ci) {
        Hooks.chunkArrived(packet.m_195717_(), packet.m_195718_());
    }

    // TAIL, so the packet has already been applied and the level holds the new state
    @Inject(method = "handleBlockUpdate", at = @At("TAIL"))
    private void havoc$onBlock(ClientboundBlockUpdatePacket packet, CallbackInfo ci) {
        Hooks.blockChanged(packet.m_131749_(), packet.m_131746_());
    }

    // Skips the iteration unless something is actually listening
    @Inject(method = "handleChunkBlocksUpdate", at = @At("TAIL"))
    private void havoc$onBlocks(ClientboundSectionBlocksUpdatePacket packet, CallbackInfo ci) {
        if (Hooks.wantsBlockChanges()) {
            packet.m_132992_(Hooks::blockChanged);
        }
    }

    @Inject(method = "handleSoundEvent", at = @At("TAIL"))
    private void havoc$onSound(ClientboundSoundPacket packet, CallbackInfo ci) {
        Hooks.soundHeard(packet);
    }

    @Inject(method = "handleLevelEvent", at = @At("TAIL"))
    private void havoc$onLevelEvent(ClientboundLevelEventPacket packet, CallbackInfo ci) {
        Hooks.levelEvent(packet);
    }
}
