// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundContainerClosePacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** The player closed a menu. */
public class ServerboundContainerClosePacket implements Packet<ServerGamePacketListener> {
    private final int containerId;

    public ServerboundContainerClosePacket(int containerId) { this.containerId = containerId; }

    public int getContainerId() { return containerId; }

    @Override
    public String toString() { return "ContainerClose[" + containerId + "]"; }
}
