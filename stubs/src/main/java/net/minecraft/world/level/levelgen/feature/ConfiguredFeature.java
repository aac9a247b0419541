// Stand-in for Minecraft/Forge (not the real game): a plain ConfiguredFeature that lets Havoc run here.
package net.minecraft.world.level.levelgen.feature;

/** A feature with its configuration (record; f_65378_ is config). */
public record ConfiguredFeature<FC, F>(F feature, FC f_65378_) {
}
