// Stand-in for Minecraft/Forge (not the real game): a plain NoiseRouter that lets Havoc run here.
package net.minecraft.world.level.levelgen;

/**
 * The 15 density functions of a noise generator (record). Components the project reads carry
 * their SRG names: f_209384_ temperature, f_224392_ vegetation, f_209386_ continents,
 * f_209387_ erosion, f_209388_ depth, f_209389_ ridges.
 */
public record NoiseRouter(
        DensityFunction barrierNoise, DensityFunction fluidLevelFloodednessNoise, DensityFunction fluidLevelSpreadNoise,
        DensityFunction lavaNoise, DensityFunction f_209384_, DensityFunction f_224392_, DensityFunction f_209386_,
        DensityFunction f_209387_, DensityFunction f_209388_, DensityFunction f_209389_,
        DensityFunction initialDensityWithoutJaggedness, DensityFunction finalDensity, DensityFunction veinToggle,
        DensityFunction veinRidged, DensityFunction veinGap) {
}
