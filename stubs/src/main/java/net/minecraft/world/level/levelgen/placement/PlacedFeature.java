// Stand-in for Minecraft/Forge (not the real game): a plain PlacedFeature that lets Havoc run here.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/** A configured feature placed in the world (record; f_191775_ is feature). */
public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> f_191775_) {
}
