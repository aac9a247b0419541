// Stand-in for Minecraft/Forge (not the real game): a plain FeatureSorter that lets Havoc run here.
package net.minecraft.world.level.biome;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class FeatureSorter {
    public static <T> List<FeatureSorter.StepFeatureData> m_220603_(List<T> a0, Function<T, List<HolderSet<PlacedFeature>>> a1, boolean a2) { return null; }
    public FeatureSorter() {}
    public static class StepFeatureData {
        public ToIntFunction<PlacedFeature> f_220625_() { return null; }
        public StepFeatureData() {}
    }
}
