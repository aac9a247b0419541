// Stand-in for Minecraft/Forge (not the real game): plain Fluids that let Havoc run here.
package net.minecraft.world.level.material;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.FluidTags;

/** The fluid constants, registered in BuiltInRegistries.FLUID with their tags. */
public class Fluids {
    public static final Fluid EMPTY = register("empty", new Plain(false));
    public static final Fluid FLOWING_WATER = register("flowing_water", new Plain(false));
    public static final Fluid WATER = register("water", new Plain(true));
    public static final Fluid FLOWING_LAVA = register("flowing_lava", new Plain(false));
    public static final Fluid LAVA = register("lava", new Plain(true));

    static {
        // Both tags are filled once here when the class loads; in the game, fluid tags come from
        // data packs as tags load.
        MappedRegistry<Fluid> reg = (MappedRegistry<Fluid>) BuiltInRegistries.FLUID;
        reg.tag(FluidTags.f_13131_, WATER, FLOWING_WATER);
        reg.tag(FluidTags.f_13132_, LAVA, FLOWING_LAVA);
    }

    private static Fluid register(String id, Fluid f) { return Registry.register(BuiltInRegistries.FLUID, id, f); }

    /** The flowing form of a still fluid (and the other way round). */
    public static Fluid flowingOf(Fluid still) { return still == WATER ? FLOWING_WATER : still == LAVA ? FLOWING_LAVA : still; }


    private static final class Plain extends Fluid {
        Plain(boolean source) { super(source); }
    }
}
