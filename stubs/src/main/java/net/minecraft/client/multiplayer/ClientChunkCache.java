// Stand-in for Minecraft/Forge (not the real game): a plain ClientChunkCache that lets Havoc run here.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;

/** The client's chunks: which are loaded; each loaded chunk is a view answering from the level. */
public class ClientChunkCache extends ChunkSource {
    private final ClientLevel level;
    private final Map<Long, LevelChunk> loaded = new HashMap<>();

    public ClientChunkCache(ClientLevel level) { this.level = level; }

    /** Marks the chunk loaded. */
    public synchronized LevelChunk load(int x, int z) {
        return loaded.computeIfAbsent(ChunkPos.m_45589_(x, z), k -> new LevelChunk(level, new ChunkPos(x, z)));
    }

    /** Unloads the chunk (its blocks stay in the level). */
    public synchronized void drop(int x, int z) { loaded.remove(ChunkPos.m_45589_(x, z)); }

    @Override public synchronized boolean m_5563_(int a0, int a1) { return loaded.containsKey(ChunkPos.m_45589_(a0, a1)); }

    @Override public synchronized LevelChunk m_62227_(int a0, int a1, boolean a2) {
        LevelChunk c = loaded.get(ChunkPos.m_45589_(a0, a1));
        // A missing chunk is loaded when asked to create one; the game's client cache hands back a
        // shared empty chunk and loads nothing.
        return c == null && a2 ? load(a0, a1) : c;
    }
}
