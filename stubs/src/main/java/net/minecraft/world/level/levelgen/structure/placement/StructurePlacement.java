// Stand-in for Minecraft/Forge (not the real game): a plain StructurePlacement that lets Havoc run here.
package net.minecraft.world.level.levelgen.structure.placement;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.ChunkPos;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class StructurePlacement {
    public boolean m_255071_(ChunkGeneratorStructureState a0, int a1, int a2) { return false; }
    public BlockPos m_227039_(ChunkPos a0) { return null; }
    public StructurePlacement() {}
}
