// Stand-in for Minecraft/Forge (not the real game): a plain PlacedFeature that lets Havoc run here.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.core.Holder;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class PlacedFeature {
    public Holder<ConfiguredFeature<?, ?>> f_191775_() { return null; }
    public PlacedFeature() {}
}
