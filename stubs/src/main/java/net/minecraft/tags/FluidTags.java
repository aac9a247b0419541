// Stand-in for Minecraft/Forge (not the real game): a plain FluidTags that lets Havoc run here.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

/** Fluid tag keys (their members are bound in Fluids). */
public class FluidTags {
    /** WATER. */
    public static final TagKey<Fluid> f_13131_ = TagKey.create(Registries.FLUID, new ResourceLocation("minecraft", "water"));
    /** LAVA. */
    public static final TagKey<Fluid> f_13132_ = TagKey.create(Registries.FLUID, new ResourceLocation("minecraft", "lava"));
}
