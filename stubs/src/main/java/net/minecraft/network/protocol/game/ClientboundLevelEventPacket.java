// Stand-in for Minecraft/Forge (not the real game): a plain ClientboundLevelEventPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ClientboundLevelEventPacket implements Packet<ClientGamePacketListener> {
    public boolean m_132274_() { return false; }
    public int m_132277_() { return 0; }
    public BlockPos m_132279_() { return null; }
    public ClientboundLevelEventPacket() {}
}
