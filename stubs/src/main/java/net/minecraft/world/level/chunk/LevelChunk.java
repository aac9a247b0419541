// Stand-in for Minecraft/Forge (not the real game): a plain LevelChunk that lets Havoc run here.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.core.BlockPos;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class LevelChunk extends ChunkAccess {
    public Map<BlockPos, BlockEntity> m_62954_() { return null; }
    public LevelChunk() {}
}
