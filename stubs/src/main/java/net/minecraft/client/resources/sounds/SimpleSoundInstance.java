// Stand-in for Minecraft/Forge (not the real game): a plain SimpleSoundInstance that lets Havoc run here.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

/** A plain sound; forUI makes one that plays regardless of position. */
public class SimpleSoundInstance implements SoundInstance {
    private final SoundEvent event;
    private final float volume;
    private final float pitch;

    /**
     * The ui flag is ignored, whereas Minecraft's forUI sounds play relative to the listener
     * without attenuation.
     */
    public SimpleSoundInstance(SoundEvent event, float volume, float pitch, boolean ui) {
        this.event = event;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** forUI(sound, pitch, volume). */
    public static SimpleSoundInstance m_119755_(SoundEvent event, float pitch, float volume) {
        return new SimpleSoundInstance(event, volume, pitch, true);
    }

    @Override public SoundEvent getEvent() { return event; }

    @Override public float getVolume() { return volume; }

    @Override public float getPitch() { return pitch; }

    @Override
    public String toString() {
        return "Sound[" + (event == null ? null : event.m_11660_()) + ", volume=" + volume + ", pitch=" + pitch + "]";
    }
}
