// Stand-in for Minecraft/Forge (not the real game): a plain FeatureSorter that lets Havoc run here.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** Orders the placed features of every biome per generation step. */
public class FeatureSorter {
    /**
     * buildFeaturesPerStep(biomes, featureGetter, retry): per step, the features of all biomes in
     * order of first appearance; each step's index mapping gives a feature's place or -1.
     */
    public static <T> List<FeatureSorter.StepFeatureData> m_220603_(List<T> a0, Function<T, List<HolderSet<PlacedFeature>>> a1, boolean a2) {
        // The retry flag is ignored and features go in first-appearance order; Minecraft sorts
        // them topologically so that every biome's own order holds, and throws when the orders
        // form a cycle.
        int steps = 0;
        for (T biome : a0) steps = Math.max(steps, a1.apply(biome).size());
        List<StepFeatureData> out = new ArrayList<>();
        for (int step = 0; step < steps; step++) {
            List<PlacedFeature> features = new ArrayList<>();
            Map<PlacedFeature, Integer> index = new IdentityHashMap<>();
            for (T biome : a0) {
                List<HolderSet<PlacedFeature>> perStep = a1.apply(biome);
                if (step >= perStep.size()) continue;
                for (Holder<PlacedFeature> h : perStep.get(step)) {
                    PlacedFeature f = h.m_203334_();
                    if (!index.containsKey(f)) {
                        index.put(f, features.size());
                        features.add(f);
                    }
                }
            }
            out.add(new StepFeatureData(List.copyOf(features), f -> index.getOrDefault(f, -1)));
        }
        return out;
    }


    /** The features of one step (record): f_220625_ is indexMapping. */
    public record StepFeatureData(List<PlacedFeature> features, ToIntFunction<PlacedFeature> f_220625_) {
    }
}
