// Stand-in for Minecraft/Forge (not the real game): a plain RandomSpreadStructurePlacement that lets Havoc run here.
package net.minecraft.world.level.levelgen.structure.placement;

import net.minecraft.core.Vec3i;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.WorldgenRandom;

/** One start per grid cell of `spacing` chunks, at a seeded offset below spacing - separation. */
public class RandomSpreadStructurePlacement extends StructurePlacement {
    private final int spacing;
    private final int separation;
    private final boolean triangular;

    public RandomSpreadStructurePlacement(Vec3i locateOffset, int spacing, int separation, boolean triangular, int salt) {
        super(locateOffset, salt);
        this.spacing = spacing;
        this.separation = separation;
        this.triangular = triangular;
    }

    public RandomSpreadStructurePlacement(int spacing, int separation, int salt) {
        this(new Vec3i(0, 0, 0), spacing, separation, false, salt);
    }

    /** spacing(). */
    public int m_205003_() { return spacing; }
    /** separation(). */
    public int separation() { return separation; }

    /** getPotentialStructureChunk(seed, chunkX, chunkZ): the start chunk of the cell holding the chunk. */
    public ChunkPos m_227008_(long a0, int a1, int a2) {
        int cellX = Math.floorDiv(a1, spacing), cellZ = Math.floorDiv(a2, spacing);
        WorldgenRandom rng = new WorldgenRandom(new LegacyRandomSource(0L));
        rng.setLargeFeatureWithSalt(a0, cellX, cellZ, salt());
        int range = spacing - separation;
        int offX = triangular ? (rng.m_188503_(range) + rng.m_188503_(range)) / 2 : rng.m_188503_(range);
        int offZ = triangular ? (rng.m_188503_(range) + rng.m_188503_(range)) / 2 : rng.m_188503_(range);
        return new ChunkPos(cellX * spacing + offX, cellZ * spacing + offZ);
    }

    /** isStructureChunk: the chunk is its cell's start. */
    @Override public boolean m_255071_(ChunkGeneratorStructureState a0, int a1, int a2) {
        // Only the cell start is tested, unlike Minecraft, whose isStructureChunk also applies the
        // frequency roll and any exclusion zone.
        ChunkPos start = m_227008_(a0.seed(), a1, a2);
        return start.f_45578_ == a1 && start.f_45579_ == a2;
    }
}
