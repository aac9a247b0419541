// Stand-in for Minecraft/Forge (not the real game): a plain RandomSpreadStructurePlacement that lets Havoc run here.
package net.minecraft.world.level.levelgen.structure.placement;

import net.minecraft.world.level.ChunkPos;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class RandomSpreadStructurePlacement extends StructurePlacement {
    public int m_205003_() { return 0; }
    public ChunkPos m_227008_(long a0, int a1, int a2) { return null; }
    public RandomSpreadStructurePlacement() {}
}
