// Stand-in for Minecraft/Forge (not the real game): a plain NormalNoise that lets Havoc run here.
package net.minecraft.world.level.levelgen.synth;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class NormalNoise {
    public NormalNoise() {}
    public static class NoiseParameters {
        public NoiseParameters() {}
    }
}
