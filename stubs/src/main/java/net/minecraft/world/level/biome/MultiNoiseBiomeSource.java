// Stand-in for Minecraft/Forge (not the real game): a plain MultiNoiseBiomeSource that lets Havoc run here.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class MultiNoiseBiomeSource extends BiomeSource {
    public static MultiNoiseBiomeSource m_274591_(Holder<MultiNoiseBiomeSourceParameterList> a0) { return null; }
    public MultiNoiseBiomeSource() {}
}
