// Stand-in for Minecraft/Forge (not the real game): a plain BiomeManager that lets Havoc run here.
package net.minecraft.world.level.biome;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class BiomeManager {
    private long biomeZoomSeed;
    public BiomeManager() {}
}
