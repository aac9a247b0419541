// Stand-in for Minecraft/Forge (not the real game): a plain ConcentricRingsStructurePlacement that lets Havoc run here.
package net.minecraft.world.level.levelgen.structure.placement;

import net.minecraft.core.HolderSet;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

/** Starts on rings around the origin (strongholds). */
public class ConcentricRingsStructurePlacement extends StructurePlacement {
    private final int distance;
    private final int spread;
    private final int count;
    private final HolderSet<Biome> preferredBiomes;

    public ConcentricRingsStructurePlacement(int distance, int spread, int count, HolderSet<Biome> preferredBiomes) {
        super(new Vec3i(0, 0, 0), 0);
        this.distance = distance;
        this.spread = spread;
        this.count = count;
        this.preferredBiomes = preferredBiomes;
    }

    public ConcentricRingsStructurePlacement() { this(0, 0, 0, HolderSet.direct(java.util.List.of())); }

    /** distance(). */
    public int m_204965_() { return distance; }
    /** spread(). */
    public int m_204966_() { return spread; }
    /** count(). */
    public int m_204967_() { return count; }
    /** preferredBiomes(). */
    public HolderSet<Biome> m_226998_() { return preferredBiomes; }

    /** isStructureChunk: the chunk is one of the ring positions the state computed for this placement. */
    @Override public boolean m_255071_(ChunkGeneratorStructureState a0, int a1, int a2) {
        // Minecraft treats a missing ring list as no start; here the returned list is used
        // directly.
        return a0.ringPositionsFor(this).contains(new net.minecraft.world.level.ChunkPos(a1, a2));
    }
}
