// Stand-in for Minecraft/Forge (not the real game): a plain Structure that lets Havoc run here.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.world.level.biome.Biome;
import net.minecraft.core.HolderSet;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class Structure {
    public HolderSet<Biome> m_226559_() { return null; }
    public Structure() {}
}
