// Stand-in for Minecraft/Forge (not the real game): a plain NoiseGeneratorSettings that lets Havoc run here.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.resources.ResourceKey;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class NoiseGeneratorSettings {
    public NoiseGeneratorSettings(NoiseSettings a0, BlockState a1, BlockState a2, NoiseRouter a3, SurfaceRules.RuleSource a4, List<Climate.ParameterPoint> a5, int a6, boolean a7, boolean a8, boolean a9, boolean a10) {}
    public static ResourceKey<NoiseGeneratorSettings> f_64432_;
    public static ResourceKey<NoiseGeneratorSettings> f_64434_;
    public NoiseSettings f_64439_() { return null; }
    public BlockState f_64440_() { return null; }
    public BlockState f_64441_() { return null; }
    public NoiseRouter f_209353_() { return null; }
    public SurfaceRules.RuleSource f_188871_() { return null; }
    public List<Climate.ParameterPoint> f_224370_() { return null; }
    public int f_64444_() { return 0; }
    public boolean f_64445_() { return false; }
    public boolean m_158567_() { return false; }
    public boolean m_209369_() { return false; }
    public boolean f_209354_() { return false; }
    public NoiseGeneratorSettings() {}
}
