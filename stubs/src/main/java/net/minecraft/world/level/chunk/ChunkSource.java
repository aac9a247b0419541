// Stand-in for Minecraft/Forge (not the real game): a plain ChunkSource that lets Havoc run here.
package net.minecraft.world.level.chunk;

/** Provides chunks. */
public abstract class ChunkSource {
    /** hasChunk(chunkX, chunkZ). */
    public boolean m_5563_(int a0, int a1) { return m_62227_(a0, a1, false) != null; }

    /** getChunk(chunkX, chunkZ, load): null when not loaded and not asked to load. */
    public abstract LevelChunk m_62227_(int a0, int a1, boolean a2);
}
