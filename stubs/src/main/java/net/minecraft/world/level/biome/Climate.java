// Stand-in for Minecraft/Forge (not the real game): a plain Climate that lets Havoc run here.
package net.minecraft.world.level.biome;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Climate {
    public Climate() {}
    public static class ParameterPoint {
        public ParameterPoint() {}
    }
    public static class Sampler {
        public Sampler() {}
    }
}
