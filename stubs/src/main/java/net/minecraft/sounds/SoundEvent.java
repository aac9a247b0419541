// Stand-in for Minecraft/Forge (not the real game): a plain SoundEvent that lets Havoc run here.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class SoundEvent {
    public ResourceLocation m_11660_() { return null; }
    public SoundEvent() {}
}
