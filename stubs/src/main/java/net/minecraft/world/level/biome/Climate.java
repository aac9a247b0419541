// Stand-in for Minecraft/Forge (not the real game): a plain Climate that lets Havoc run here.
package net.minecraft.world.level.biome;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.world.level.levelgen.DensityFunction;

/** The climate parameter space: six values per point. */
public class Climate {

    /** A climate point (a biome's place in the space, or a sampled target). */
    public record ParameterPoint(double temperature, double humidity, double continentalness, double erosion,
            double depth, double weirdness) {
        /** Squared distance to another point. */
        public double distanceSqr(ParameterPoint o) {
            double a = temperature - o.temperature, b = humidity - o.humidity, c = continentalness - o.continentalness;
            double d = erosion - o.erosion, e = depth - o.depth, f = weirdness - o.weirdness;
            return a * a + b * b + c * c + d * d + e * e + f * f;
        }
    }

    /** Biomes placed in the space; the nearest one to a target wins. */
    public record ParameterList<T>(List<com.mojang.datafixers.util.Pair<ParameterPoint, T>> values) {
        public T findValue(ParameterPoint target) {
            T best = null;
            double bestD = Double.POSITIVE_INFINITY;
            for (com.mojang.datafixers.util.Pair<ParameterPoint, T> p : values) {
                // Each biome here is one point; Minecraft gives each parameter a min–max range,
                // counts distance inside a range as zero, and adds an offset term.
                double d = p.getFirst().distanceSqr(target);
                if (d < bestD) {
                    bestD = d;
                    best = p.getSecond();
                }
            }
            return best;
        }
    }

    /** The climate sampler: the six density functions of a router. */
    public static class Sampler {
        private final DensityFunction temperature, humidity, continentalness, erosion, depth, weirdness;

        public Sampler(DensityFunction temperature, DensityFunction humidity, DensityFunction continentalness,
                       DensityFunction erosion, DensityFunction depth, DensityFunction weirdness) {
            this.temperature = temperature;
            this.humidity = humidity;
            this.continentalness = continentalness;
            this.erosion = erosion;
            this.depth = depth;
            this.weirdness = weirdness;
        }

        /** sample(quartX, quartY, quartZ): the climate at the quart's block corner. */
        public ParameterPoint sample(int qx, int qy, int qz) {
            int x = QuartPos.toBlock(qx), y = QuartPos.toBlock(qy), z = QuartPos.toBlock(qz);
            // Values stay doubles here; Minecraft quantizes each sampled value to a long, scaled
            // by 10000, before searching.
            return new ParameterPoint(temperature.compute(x, y, z), humidity.compute(x, y, z),
                    continentalness.compute(x, y, z), erosion.compute(x, y, z), depth.compute(x, y, z),
                    weirdness.compute(x, y, z));
        }
    }
}
