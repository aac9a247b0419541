// Stand-in for Minecraft/Forge (not the real game): a plain SectionPos that lets Havoc run here.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class SectionPos {
    public static int m_123171_(int a0) { return 0; }
    public static int m_123223_(int a0) { return 0; }
    public static int m_175554_(int a0, int a1) { return 0; }
    public SectionPos() {}
}
