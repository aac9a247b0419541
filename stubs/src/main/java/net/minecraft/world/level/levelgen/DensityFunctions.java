// Stand-in for Minecraft/Forge (not the real game): a plain DensityFunctions that lets Havoc run here.
package net.minecraft.world.level.levelgen;

/** Density function factory. */
public class DensityFunctions {
    private static final DensityFunction ZERO = constant(0.0);

    /** zero(). */
    public static DensityFunction m_208263_() { return ZERO; }

    /** constant(value). */
    public static DensityFunction constant(double value) { return (x, y, z) -> value; }

}
