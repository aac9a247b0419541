// Stand-in for Minecraft/Forge (not the real game): a plain ClientboundSetEntityMotionPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ClientboundSetEntityMotionPacket implements Packet<ClientGamePacketListener> {
    public int m_133192_() { return 0; }
    public int m_133195_() { return 0; }
    public int m_133196_() { return 0; }
    public int m_133197_() { return 0; }
    public ClientboundSetEntityMotionPacket() {}
}
