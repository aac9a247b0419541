// Stand-in for Minecraft/Forge (not the real game): a plain ChunkAccess that lets Havoc run here.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class ChunkAccess implements BlockGetter {
    public ChunkPos m_7697_() { return null; }
    public LevelChunkSection[] m_7103_() { return null; }
    public int m_5885_(Heightmap.Types a0, int a1, int a2) { return 0; }
    public int m_151568_(int a0) { return 0; }
    public ChunkAccess() {}
}
