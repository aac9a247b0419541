// Stand-in for Minecraft/Forge (not the real game): a plain StructureSet that lets Havoc run here.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class StructureSet {
    public List<StructureSet.StructureSelectionEntry> f_210003_() { return null; }
    public StructurePlacement f_210004_() { return null; }
    public StructureSet() {}
    public static class StructureSelectionEntry {
        public Holder<Structure> f_210026_() { return null; }
        public int f_210027_() { return 0; }
        public StructureSelectionEntry() {}
    }
}
