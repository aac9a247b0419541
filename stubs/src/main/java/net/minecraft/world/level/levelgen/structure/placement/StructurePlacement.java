// Stand-in for Minecraft/Forge (not the real game): a plain StructurePlacement that lets Havoc run here.
package net.minecraft.world.level.levelgen.structure.placement;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

/** Where a structure set may start. */
public abstract class StructurePlacement {
    private final Vec3i locateOffset;
    private final int salt;

    protected StructurePlacement(Vec3i locateOffset, int salt) {
        this.locateOffset = locateOffset;
        this.salt = salt;
    }

    /** The placement's salt. */
    public int salt() { return salt; }

    /** isStructureChunk(state, chunkX, chunkZ). */
    public abstract boolean m_255071_(ChunkGeneratorStructureState a0, int a1, int a2);

    /** getLocatePos(chunk): the chunk's corner block plus the locate offset. */
    public BlockPos m_227039_(ChunkPos a0) {
        return new BlockPos(a0.m_45604_(), 0, a0.m_45605_()).m_7918_(locateOffset.m_123341_(), locateOffset.m_123342_(), locateOffset.m_123343_());
    }
}
