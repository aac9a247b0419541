// Stand-in for Minecraft/Forge (not the real game): a plain ChunkGeneratorStructureState that lets Havoc run here.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ChunkGeneratorStructureState {
    public static ChunkGeneratorStructureState m_255343_(RandomState a0, long a1, BiomeSource a2, Stream<Holder<StructureSet>> a3) { return null; }
    public ChunkGeneratorStructureState() {}
}
