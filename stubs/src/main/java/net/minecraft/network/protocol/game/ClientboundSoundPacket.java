// Stand-in for Minecraft/Forge (not the real game): a plain ClientboundSoundPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ClientboundSoundPacket implements Packet<ClientGamePacketListener> {
    public Holder<SoundEvent> m_263229_() { return null; }
    public double m_133459_() { return 0.0; }
    public double m_133460_() { return 0.0; }
    public double m_133461_() { return 0.0; }
    public ClientboundSoundPacket() {}
}
