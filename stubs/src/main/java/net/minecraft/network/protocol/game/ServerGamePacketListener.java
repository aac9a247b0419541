// Stand-in for Minecraft/Forge (not the real game): a plain ServerGamePacketListener that lets Havoc run here.
package net.minecraft.network.protocol.game;

/** The server side that handles game packets. */
public interface ServerGamePacketListener {
}
