// Stand-in for Minecraft/Forge (not the real game): a plain ClientboundSoundPacket that lets Havoc run here.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;

/** A sound played at a position. */
public class ClientboundSoundPacket implements Packet<ClientGamePacketListener> {
    private final Holder<SoundEvent> sound;
    private final double x, y, z;
    private final float volume, pitch;

    /**
     * No sound source or seed here; Minecraft's packet carries both.
     */
    public ClientboundSoundPacket(Holder<SoundEvent> sound, double x, double y, double z, float volume, float pitch) {
        this.sound = sound;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
    }

    public Holder<SoundEvent> m_263229_() { return sound; }
    public double m_133459_() { return x; }
    public double m_133460_() { return y; }
    public double m_133461_() { return z; }
    public float getVolume() { return volume; }
    public float getPitch() { return pitch; }
}
