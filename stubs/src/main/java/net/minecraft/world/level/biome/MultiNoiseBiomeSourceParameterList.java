// Stand-in for Minecraft/Forge (not the real game): a plain MultiNoiseBiomeSourceParameterList that lets Havoc run here.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

/** A biome parameter preset: biomes placed in climate space. */
public class MultiNoiseBiomeSourceParameterList {
    private final Climate.ParameterList<Holder<Biome>> parameters;

    public MultiNoiseBiomeSourceParameterList(Climate.ParameterList<Holder<Biome>> parameters) { this.parameters = parameters; }

    public Climate.ParameterList<Holder<Biome>> parameters() { return parameters; }
}
