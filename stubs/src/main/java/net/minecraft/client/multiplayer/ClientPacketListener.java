// Stand-in for Minecraft/Forge (not the real game): a plain ClientPacketListener that lets Havoc run here.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundExplodePacket;
import net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.network.protocol.game.ClientboundSectionBlocksUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.Packet;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ClientPacketListener {
    public void m_104955_(Packet<?> a0) {}
    public PlayerInfo m_104949_(UUID a0) { return null; }
    public Collection<PlayerInfo> m_105142_() { return null; }
    public void m_246623_(String a0) {}
    public void m_246175_(String a0) {}
    public void handleSetEntityMotion(ClientboundSetEntityMotionPacket a0) {}
    public void handleExplosion(ClientboundExplodePacket a0) {}
    public void handleMovePlayer(ClientboundPlayerPositionPacket a0) {}
    public void handleLevelChunkWithLight(ClientboundLevelChunkWithLightPacket a0) {}
    public void handleBlockUpdate(ClientboundBlockUpdatePacket a0) {}
    public void handleChunkBlocksUpdate(ClientboundSectionBlocksUpdatePacket a0) {}
    public void handleSoundEvent(ClientboundSoundPacket a0) {}
    public void handleLevelEvent(ClientboundLevelEventPacket a0) {}
    public ClientPacketListener() {}
}
