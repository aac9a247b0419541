// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundChatPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** A chat message. */
public class ServerboundChatPacket implements Packet<ServerGamePacketListener> {
    private final String message;

    /**
     * Only the text is kept, unlike the game's signed packet.
     */
    public ServerboundChatPacket(String message) { this.message = message; }

    public String message() { return message; }

    @Override
    public String toString() { return "Chat[" + message + "]"; }
}
