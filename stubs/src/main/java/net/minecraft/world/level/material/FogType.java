// Stand-in for Minecraft/Forge (not the real game): a plain FogType that lets Havoc run here.
package net.minecraft.world.level.material;

/** The fluid (or none) the camera is in, for fog. */
public enum FogType {
    LAVA, WATER, POWDER_SNOW, NONE;
}
