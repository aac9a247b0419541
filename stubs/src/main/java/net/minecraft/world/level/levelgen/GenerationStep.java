// Stand-in for Minecraft/Forge (not the real game): a plain GenerationStep that lets Havoc run here.
package net.minecraft.world.level.levelgen;

/** Generation steps. */
public class GenerationStep {

    /** Decoration steps, in generation order (UNDERGROUND_ORES is step 6). */
    public enum Decoration {
        RAW_GENERATION, LAKES, LOCAL_MODIFICATIONS, UNDERGROUND_STRUCTURES, SURFACE_STRUCTURES, STRONGHOLDS,
        UNDERGROUND_ORES, UNDERGROUND_DECORATION, FLUID_SPRINGS, VEGETAL_DECORATION, TOP_LAYER_MODIFICATION;
    }
}
