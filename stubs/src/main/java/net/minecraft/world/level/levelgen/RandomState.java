// Stand-in for Minecraft/Forge (not the real game): a plain RandomState that lets Havoc run here.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.HolderGetter;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

/** The seeded noise state of a generator: its settings' router and the climate sampler over it. */
public final class RandomState {
    private final NoiseGeneratorSettings settings;
    private final long seed;
    private final Climate.Sampler sampler;

    private RandomState(NoiseGeneratorSettings settings, long seed) {
        this.settings = settings;
        this.seed = seed;
        NoiseRouter r = settings.f_209353_();
        this.sampler = new Climate.Sampler(r.f_209384_(), r.f_224392_(), r.f_209386_(), r.f_209387_(), r.f_209388_(), r.f_209389_());
    }

    /** create(settings, noises, seed). */
    public static RandomState m_255302_(NoiseGeneratorSettings a0, HolderGetter<NormalNoise.NoiseParameters> a1, long a2) {
        // The noise getter and the seed leave the router unchanged, unlike Minecraft, which builds
        // the router's noises seeded from them.
        return new RandomState(a0, a2);
    }

    /** sampler(). */
    public Climate.Sampler m_224579_() { return sampler; }

    /** router(). */
    public NoiseRouter router() { return settings.f_209353_(); }

    /** The seed. */
    public long seed() { return seed; }
}
