// Stand-in for Minecraft/Forge (not the real game): a plain RandomState that lets Havoc run here.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.Climate;
import net.minecraft.core.HolderGetter;
import net.minecraft.world.level.levelgen.synth.NormalNoise;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class RandomState {
    public static RandomState m_255302_(NoiseGeneratorSettings a0, HolderGetter<NormalNoise.NoiseParameters> a1, long a2) { return null; }
    public Climate.Sampler m_224579_() { return null; }
    public RandomState() {}
}
