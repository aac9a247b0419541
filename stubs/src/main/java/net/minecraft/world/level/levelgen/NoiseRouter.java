// Stand-in for Minecraft/Forge (not the real game): a plain NoiseRouter that lets Havoc run here.
package net.minecraft.world.level.levelgen;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class NoiseRouter {
    public NoiseRouter(DensityFunction a0, DensityFunction a1, DensityFunction a2, DensityFunction a3, DensityFunction a4, DensityFunction a5, DensityFunction a6, DensityFunction a7, DensityFunction a8, DensityFunction a9, DensityFunction a10, DensityFunction a11, DensityFunction a12, DensityFunction a13, DensityFunction a14) {}
    public DensityFunction f_209384_() { return null; }
    public DensityFunction f_224392_() { return null; }
    public DensityFunction f_209386_() { return null; }
    public DensityFunction f_209387_() { return null; }
    public DensityFunction f_209388_() { return null; }
    public DensityFunction f_209389_() { return null; }
    public NoiseRouter() {}
}
