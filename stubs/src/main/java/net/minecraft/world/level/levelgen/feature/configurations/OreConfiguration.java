// Stand-in for Minecraft/Forge (not the real game): a plain OreConfiguration that lets Havoc run here.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class OreConfiguration {
    public int f_67839_;
    public float f_161006_;
    public OreConfiguration() {}
}
