// Stand-in for Minecraft/Forge (not the real game): a plain ChunkAccess that lets Havoc run here.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;

/** A chunk: a 16-wide column of sections. */
public abstract class ChunkAccess implements BlockGetter {
    protected final ChunkPos chunkPos;

    /**
     * Takes only the position, unlike the game's, which also takes sections, height and biome
     * registry.
     */
    protected ChunkAccess(ChunkPos chunkPos) { this.chunkPos = chunkPos; }

    /** getPos(). */
    public ChunkPos m_7697_() { return chunkPos; }

    /** getSections(): bottom to top. */
    public abstract LevelChunkSection[] m_7103_();

    /** getHeight(type, x, z): y of the column's highest block the heightmap counts (x/z within the chunk). */
    public abstract int m_5885_(Heightmap.Types a0, int a1, int a2);

    /** getSectionYFromSectionIndex(index). */
    public int m_151568_(int a0) { return getMinSection() + a0; }
}
