// Stand-in for Minecraft/Forge (not the real game): a plain OrePlacements that lets Havoc run here.
package net.minecraft.data.worldgen.placement;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.resources.ResourceKey;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class OrePlacements {
    public static ResourceKey<PlacedFeature> f_195303_;
    public static ResourceKey<PlacedFeature> f_195304_;
    public static ResourceKey<PlacedFeature> f_195305_;
    public OrePlacements() {}
}
