// Stand-in for Minecraft/Forge (not the real game): a plain ConcentricRingsStructurePlacement that lets Havoc run here.
package net.minecraft.world.level.levelgen.structure.placement;

import net.minecraft.world.level.biome.Biome;
import net.minecraft.core.HolderSet;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ConcentricRingsStructurePlacement extends StructurePlacement {
    public int m_204965_() { return 0; }
    public int m_204966_() { return 0; }
    public int m_204967_() { return 0; }
    public HolderSet<Biome> m_226998_() { return null; }
    public ConcentricRingsStructurePlacement() {}
}
