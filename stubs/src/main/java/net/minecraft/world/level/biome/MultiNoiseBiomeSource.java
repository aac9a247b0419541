// Stand-in for Minecraft/Forge (not the real game): a plain MultiNoiseBiomeSource that lets Havoc run here.
package net.minecraft.world.level.biome;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.core.Holder;

/** Climate-based biome source: the biome nearest the sampled climate point. */
public class MultiNoiseBiomeSource extends BiomeSource {
    private final Climate.ParameterList<Holder<Biome>> parameters;

    public MultiNoiseBiomeSource(Climate.ParameterList<Holder<Biome>> parameters) { this.parameters = parameters; }

    /** createFromPreset(preset). */
    public static MultiNoiseBiomeSource m_274591_(Holder<MultiNoiseBiomeSourceParameterList> a0) {
        return new MultiNoiseBiomeSource(a0.m_203334_().parameters());
    }

    @Override public Set<Holder<Biome>> m_207840_() {
        Set<Holder<Biome>> out = new LinkedHashSet<>();
        parameters.values().forEach(p -> out.add(p.getSecond()));
        return out;
    }

    @Override public Holder<Biome> m_203407_(int a0, int a1, int a2, Climate.Sampler a3) {
        return parameters.findValue(a3.sample(a0, a1, a2));
    }
}
