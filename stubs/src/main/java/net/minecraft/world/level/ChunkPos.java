// Stand-in for Minecraft/Forge (not the real game): a plain ChunkPos that lets Havoc run here.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ChunkPos {
    public int f_45578_;
    public int f_45579_;
    public static long m_45589_(int a0, int a1) { return 0; }
    public static int m_45592_(long a0) { return 0; }
    public static int m_45602_(long a0) { return 0; }
    public int m_45604_() { return 0; }
    public int m_45605_() { return 0; }
    public int m_151390_() { return 0; }
    public int m_151393_() { return 0; }
    public ChunkPos() {}
}
