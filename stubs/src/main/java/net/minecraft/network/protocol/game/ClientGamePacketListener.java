// Stand-in for Minecraft/Forge (not the real game): a plain ClientGamePacketListener that lets Havoc run here.
package net.minecraft.network.protocol.game;

/** The client side that handles game packets. */
public interface ClientGamePacketListener {
}
