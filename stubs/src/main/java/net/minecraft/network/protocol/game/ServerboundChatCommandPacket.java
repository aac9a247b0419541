// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundChatCommandPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** A command, without its slash. */
public class ServerboundChatCommandPacket implements Packet<ServerGamePacketListener> {
    private final String command;

    /**
     * Only the command is kept, while the game's packet also carries argument signatures.
     */
    public ServerboundChatCommandPacket(String command) { this.command = command; }

    public String command() { return command; }

    @Override
    public String toString() { return "ChatCommand[/" + command + "]"; }
}
