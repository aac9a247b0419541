// Stand-in for Minecraft/Forge (not the real game): a plain ChunkGeneratorStructureState that lets Havoc run here.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.ConcentricRingsStructurePlacement;

/** The structure placement state of a generator: seed, noise state, biome source, structure sets. */
public class ChunkGeneratorStructureState {
    private final RandomState randomState;
    private final long seed;
    private final BiomeSource biomeSource;
    private final List<Holder<StructureSet>> sets;
    private final Map<ConcentricRingsStructurePlacement, List<ChunkPos>> rings = new HashMap<>();

    private ChunkGeneratorStructureState(RandomState randomState, long seed, BiomeSource biomeSource, List<Holder<StructureSet>> sets) {
        this.randomState = randomState;
        this.seed = seed;
        this.biomeSource = biomeSource;
        this.sets = sets;
    }

    /** createForFlat(randomState, seed, biomeSource, structureSets). */
    public static ChunkGeneratorStructureState m_255343_(RandomState a0, long a1, BiomeSource a2, Stream<Holder<StructureSet>> a3) {
        return new ChunkGeneratorStructureState(a0, a1, a2, a3.toList());
    }

    public long seed() { return seed; }
    public RandomState randomState() { return randomState; }
    public BiomeSource biomeSource() { return biomeSource; }

    /** The ring start chunks known for the placement (none unless set). */
    public List<ChunkPos> ringPositionsFor(ConcentricRingsStructurePlacement placement) {
        // Always empty here, as nothing fills the map; the game works the ring chunks out from the
        // seed.
        return rings.getOrDefault(placement, List.of());
    }
}
