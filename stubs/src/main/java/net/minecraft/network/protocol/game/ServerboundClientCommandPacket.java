// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundClientCommandPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** A client request: respawn, or statistics. */
public class ServerboundClientCommandPacket implements Packet<ServerGamePacketListener> {
    /** The request. */
    public enum Action { PERFORM_RESPAWN, REQUEST_STATS }

    private final Action action;

    public ServerboundClientCommandPacket(Action action) { this.action = action; }

    public Action getAction() { return action; }

    @Override
    public String toString() { return "ClientCommand[" + action + "]"; }
}
