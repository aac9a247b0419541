// Stand-in for Minecraft/Forge (not the real game): a plain ServerboundSetCarriedItemPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/** The selected hotbar slot. */
public class ServerboundSetCarriedItemPacket implements Packet<ServerGamePacketListener> {
    private final int slot;

    public ServerboundSetCarriedItemPacket(int slot) { this.slot = slot; }

    public int getSlot() { return slot; }

    @Override
    public String toString() { return "SetCarriedItem[" + slot + "]"; }
}
