// Stand-in for Minecraft/Forge (not the real game): a plain ChunkSource that lets Havoc run here.
package net.minecraft.world.level.chunk;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class ChunkSource {
    public boolean m_5563_(int a0, int a1) { return false; }
    public LevelChunk m_62227_(int a0, int a1, boolean a2) { return null; }
    public ChunkSource() {}
}
