// Stand-in for Minecraft/Forge (not the real game): a plain OrePlacements that lets Havoc run here.
package net.minecraft.data.worldgen.placement;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** Keys of the ore placed features. */
public class OrePlacements {
    /** ORE_DIAMOND. */
    public static final ResourceKey<PlacedFeature> f_195303_ = key("ore_diamond");
    /** ORE_DIAMOND_LARGE. */
    public static final ResourceKey<PlacedFeature> f_195304_ = key("ore_diamond_large");
    /** ORE_DIAMOND_BURIED. */
    public static final ResourceKey<PlacedFeature> f_195305_ = key("ore_diamond_buried");

    private static ResourceKey<PlacedFeature> key(String path) {
        return ResourceKey.create(Registries.f_256988_, new ResourceLocation("minecraft", path));
    }

}
