// Stand-in for Minecraft/Forge (not the real game): a plain NoiseGeneratorSettings that lets Havoc run here.
package net.minecraft.world.level.levelgen;

import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Noise generator settings (record of 11 components): f_64439_ noiseSettings, f_64440_ defaultBlock,
 * f_64441_ defaultFluid, f_209353_ noiseRouter, f_188871_ surfaceRule, f_224370_ spawnTarget,
 * f_64444_ seaLevel, f_64445_ disableMobGeneration, aquifersEnabled, oreVeinsEnabled, f_209354_
 * useLegacyRandomSource.
 */
public record NoiseGeneratorSettings(NoiseSettings f_64439_, BlockState f_64440_, BlockState f_64441_,
        NoiseRouter f_209353_, SurfaceRules.RuleSource f_188871_, List<Climate.ParameterPoint> f_224370_,
        int f_64444_, boolean f_64445_, boolean aquifersEnabled, boolean oreVeinsEnabled, boolean f_209354_) {

    /** OVERWORLD. */
    public static final ResourceKey<NoiseGeneratorSettings> f_64432_ = ResourceKey.create(Registries.f_256932_, new ResourceLocation("minecraft", "overworld"));
    /** NETHER. */
    public static final ResourceKey<NoiseGeneratorSettings> f_64434_ = ResourceKey.create(Registries.f_256932_, new ResourceLocation("minecraft", "nether"));

    /** isAquifersEnabled(). */
    public boolean m_158567_() { return aquifersEnabled; }

    /** oreVeinsEnabled(). */
    public boolean m_209369_() { return oreVeinsEnabled; }
}
