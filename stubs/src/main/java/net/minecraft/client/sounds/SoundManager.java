// Stand-in for Minecraft/Forge (not the real game): a plain SoundManager that lets Havoc run here.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

import java.util.ArrayList;
import java.util.List;

/** The sound engine front: nothing is heard here; every played sound is kept in {@link #played()}. */
public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();

    /** play(sound). */
    public void m_120367_(SoundInstance sound) { played.add(sound); }

    /** The sounds played so far, oldest first (each with its event, volume and pitch); clear to start over. */
    public List<SoundInstance> played() { return played; }

    public SoundManager() {}
}
