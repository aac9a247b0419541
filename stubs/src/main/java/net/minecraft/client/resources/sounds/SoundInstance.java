// Stand-in for Minecraft/Forge (not the real game): a plain SoundInstance that lets Havoc run here.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

/** A playable sound: which event, at what volume and pitch. */
public interface SoundInstance {
    SoundEvent getEvent();

    float getVolume();

    float getPitch();
}
