// Stand-in for Minecraft/Forge (not the real game): a plain MultiNoiseBiomeSourceParameterLists that lets Havoc run here.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Keys of the biome parameter presets. */
public class MultiNoiseBiomeSourceParameterLists {
    /** OVERWORLD. */
    public static final ResourceKey<MultiNoiseBiomeSourceParameterList> f_273878_ = ResourceKey.create(Registries.f_273919_, new ResourceLocation("minecraft", "overworld"));
    /** NETHER. */
    public static final ResourceKey<MultiNoiseBiomeSourceParameterList> f_273830_ = ResourceKey.create(Registries.f_273919_, new ResourceLocation("minecraft", "nether"));
}
