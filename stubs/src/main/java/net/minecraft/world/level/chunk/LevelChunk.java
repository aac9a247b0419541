// Stand-in for Minecraft/Forge (not the real game): a plain LevelChunk that lets Havoc run here.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/** A loaded chunk: a view of the level's blocks in its column. */
public class LevelChunk extends ChunkAccess {
    private final Level level;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos);
        this.level = level;
    }

    public Level getLevel() { return level; }

    @Override public BlockState m_8055_(BlockPos a0) { return level.m_8055_(a0); }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return level.getBlockEntity(pos); }
    @Override public int getHeight() { return level.getHeight(); }
    @Override public int m_141937_() { return level.m_141937_(); }

    @Override public LevelChunkSection[] m_7103_() {
        // Builds new section views on each call, unlike Minecraft, where getSections returns the
        // chunk's stored array.
        LevelChunkSection[] out = new LevelChunkSection[getSectionsCount()];
        for (int i = 0; i < out.length; i++) out[i] = new LevelChunkSection(level, chunkPos.f_45578_, m_151568_(i), chunkPos.f_45579_);
        return out;
    }

    @Override public int m_5885_(Heightmap.Types a0, int a1, int a2) {
        return level.m_6924_(a0, chunkPos.m_45604_() + (a1 & 15), chunkPos.m_45605_() + (a2 & 15)) - 1;
    }

    /** getBlockEntities(): the block entities in this chunk by position. */
    public Map<BlockPos, BlockEntity> m_62954_() {
        // Builds a new map on each call, unlike Minecraft, which returns the chunk's own live map.
        Map<BlockPos, BlockEntity> out = new HashMap<>();
        for (Map.Entry<Long, BlockEntity> e : level.blockEntities().entrySet()) {
            long k = e.getKey();
            if (BlockPos.m_121983_(k) >> 4 == chunkPos.f_45578_ && BlockPos.m_122015_(k) >> 4 == chunkPos.f_45579_) {
                out.put(BlockPos.of(k), e.getValue());
            }
        }
        return out;
    }
}
