// Stand-in for Minecraft/Forge (not the real game): a plain ClientboundLevelEventPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;

/** A level event (a sound or particles by id) at a position; global ones are heard everywhere. */
public class ClientboundLevelEventPacket implements Packet<ClientGamePacketListener> {
    private final int type;
    private final BlockPos pos;
    private final int data;
    private final boolean globalEvent;

    public ClientboundLevelEventPacket(int type, BlockPos pos, int data, boolean globalEvent) {
        this.type = type;
        this.pos = pos;
        this.data = data;
        this.globalEvent = globalEvent;
    }

    public boolean m_132274_() { return globalEvent; }
    public int m_132277_() { return type; }
    public BlockPos m_132279_() { return pos; }
    public int getData() { return data; }
}
