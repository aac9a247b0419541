// Stand-in for Minecraft/Forge (not the real game): a plain WorldgenRandom that lets Havoc run here.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class WorldgenRandom extends LegacyRandomSource {
    public WorldgenRandom(RandomSource a0) {}
    public long m_64690_(long a0, int a1, int a2) { return 0; }
    public void m_190064_(long a0, int a1, int a2) {}
    public void m_190068_(long a0, int a1, int a2) {}
    public static RandomSource m_224681_(int a0, int a1, long a2, long a3) { return null; }
    public WorldgenRandom() {}
}
