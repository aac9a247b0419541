// Stand-in for Minecraft/Forge (not the real game): a plain ClientboundLevelChunkWithLightPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ClientboundLevelChunkWithLightPacket implements Packet<ClientGamePacketListener> {
    public int m_195717_() { return 0; }
    public int m_195718_() { return 0; }
    public ClientboundLevelChunkWithLightPacket() {}
}
