// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundAcceptTeleportationPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** The client took a server teleport. */
public class ServerboundAcceptTeleportationPacket implements Packet<ServerGamePacketListener> {
    private final int id;

    public ServerboundAcceptTeleportationPacket(int id) { this.id = id; }

    public int getId() { return id; }

    @Override
    public String toString() { return "AcceptTeleportation[" + id + "]"; }
}
