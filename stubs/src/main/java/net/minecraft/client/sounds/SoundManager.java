// Stand-in for Minecraft/Forge (not the real game): a plain SoundManager that lets Havoc run here.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class SoundManager {
    public void m_120367_(SoundInstance a0) {}
    public SoundManager() {}
}
