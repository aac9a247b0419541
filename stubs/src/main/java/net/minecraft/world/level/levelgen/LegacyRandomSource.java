// Stand-in for Minecraft/Forge (not the real game): a plain LegacyRandomSource that lets Havoc run here.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class LegacyRandomSource implements RandomSource {
    public LegacyRandomSource(long a0) {}
    public LegacyRandomSource() {}
}
