// Stand-in for Minecraft/Forge (not the real game): a plain NoiseSettings that lets Havoc run here.
package net.minecraft.world.level.levelgen;

/** The vertical layout of a noise generator (record). */
public record NoiseSettings(int minY, int height, int noiseSizeHorizontal, int noiseSizeVertical) {
}
