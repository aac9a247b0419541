// Stand-in for Minecraft/Forge (not the real game): a plain BuiltinStructureSets that lets Havoc run here.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.resources.ResourceKey;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class BuiltinStructureSets {
    public static ResourceKey<StructureSet> f_209820_;
    public static ResourceKey<StructureSet> f_209821_;
    public static ResourceKey<StructureSet> f_209822_;
    public static ResourceKey<StructureSet> f_209823_;
    public static ResourceKey<StructureSet> f_209824_;
    public static ResourceKey<StructureSet> f_209825_;
    public static ResourceKey<StructureSet> f_209826_;
    public static ResourceKey<StructureSet> f_209827_;
    public static ResourceKey<StructureSet> f_209828_;
    public static ResourceKey<StructureSet> f_209830_;
    public static ResourceKey<StructureSet> f_209831_;
    public static ResourceKey<StructureSet> f_209833_;
    public static ResourceKey<StructureSet> f_209836_;
    public static ResourceKey<StructureSet> f_226491_;
    public static ResourceKey<StructureSet> f_276475_;
    public BuiltinStructureSets() {}
}
