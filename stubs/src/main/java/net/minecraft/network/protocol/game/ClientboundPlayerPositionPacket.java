// Stand-in for Minecraft/Forge (not the real game): a plain ClientboundPlayerPositionPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.RelativeMovement;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ClientboundPlayerPositionPacket implements Packet<ClientGamePacketListener> {
    public double m_132818_() { return 0.0; }
    public double m_132821_() { return 0.0; }
    public double m_132822_() { return 0.0; }
    public Set<RelativeMovement> m_132826_() { return null; }
    public ClientboundPlayerPositionPacket() {}
}
