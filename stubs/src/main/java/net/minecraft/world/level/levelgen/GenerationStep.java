// Stand-in for Minecraft/Forge (not the real game): a plain GenerationStep that lets Havoc run here.
package net.minecraft.world.level.levelgen;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class GenerationStep {
    public GenerationStep() {}
    public enum Decoration {
        UNDERGROUND_ORES, RAW_GENERATION, LAKES, LOCAL_MODIFICATIONS, UNDERGROUND_STRUCTURES, SURFACE_STRUCTURES, STRONGHOLDS, UNDERGROUND_DECORATION, FLUID_SPRINGS, VEGETAL_DECORATION, TOP_LAYER_MODIFICATION;
    }
}
