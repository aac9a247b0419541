// Stand-in for Minecraft/Forge (not the real game): a plain MultiNoiseBiomeSourceParameterLists that lets Havoc run here.
package net.minecraft.world.level.biome;

import net.minecraft.resources.ResourceKey;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class MultiNoiseBiomeSourceParameterLists {
    public static ResourceKey<MultiNoiseBiomeSourceParameterList> f_273878_;
    public static ResourceKey<MultiNoiseBiomeSourceParameterList> f_273830_;
    public MultiNoiseBiomeSourceParameterLists() {}
}
