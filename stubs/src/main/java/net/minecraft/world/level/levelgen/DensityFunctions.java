// Stand-in for Minecraft/Forge (not the real game): a plain DensityFunctions that lets Havoc run here.
package net.minecraft.world.level.levelgen;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class DensityFunctions {
    public static DensityFunction m_208263_() { return null; }
    public DensityFunctions() {}
}
