// Stand-in for Minecraft/Forge (not the real game): a plain SimpleSoundInstance that lets Havoc run here.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class SimpleSoundInstance implements SoundInstance {
    public static SimpleSoundInstance m_119755_(SoundEvent a0, float a1, float a2) { return null; }
    public SimpleSoundInstance() {}
}
