// Stand-in for Minecraft/Forge (not the real game): a plain ClientLevel that lets Havoc run here.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The client's world: block states by packed position (absent = air), the entities in a list,
 * and the loaded chunks (a chunk is loaded once a block is set in it or it is loaded explicitly).
 * new ClientLevel() is an empty overworld.
 */
public class ClientLevel extends Level {
    /** How hard it rains, 0 (clear) to 1. */
    public float rainLevel;
    private final ClientChunkCache chunkCache = new ClientChunkCache(this);
    /**
     * The game's disconnect also closes the connection; this only sets a flag.
     */
    private boolean disconnected;

    public ClientLevel() { super(); }

    /** entitiesForRendering(). */
    public Iterable<Entity> m_104735_() { return entities; }

    /** players(): the client players in the level. */
    public List<AbstractClientPlayer> m_6907_() {
        List<AbstractClientPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof AbstractClientPlayer p) out.add(p);
        return out;
    }

    /** addPlayer(player). */
    public void m_104630_(AbstractClientPlayer player) { addFreshEntity(player); }

    /** addEntity(entity). */
    public void addEntity(Entity entity) { addFreshEntity(entity); }

    /** getChunkSource(). */
    public ClientChunkCache m_7726_() { return chunkCache; }

    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_151570_(pos)) return false;
        // Setting a block loads its chunk; the game drops blocks set in unloaded client chunks.
        chunkCache.load(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
        if (!super.m_7731_(pos, state, flags)) return false;
        Minecraft.m_91087_().f_91060_.setDirty();
        return true;
    }

    /** disconnect(): the level is left. */
    public void m_7462_() { disconnected = true; }

    /** Whether disconnect() was called. */
    public boolean isDisconnected() { return disconnected; }
}
