// Stand-in for Minecraft/Forge (not the real game): a plain DensityFunction that lets Havoc run here.
package net.minecraft.world.level.levelgen;

/** A noise density at a block position. */
public interface DensityFunction {
    /** compute(x, y, z). */
    double compute(int x, int y, int z);
}
