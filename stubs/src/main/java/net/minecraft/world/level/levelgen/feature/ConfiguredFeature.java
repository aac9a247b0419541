// Stand-in for Minecraft/Forge (not the real game): a plain ConfiguredFeature that lets Havoc run here.
package net.minecraft.world.level.levelgen.feature;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ConfiguredFeature<FC, F> {
    public FC f_65378_() { return null; }
    public ConfiguredFeature() {}
}
