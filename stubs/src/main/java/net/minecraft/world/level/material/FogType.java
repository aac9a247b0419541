// Stand-in for Minecraft/Forge (not the real game): a plain FogType that lets Havoc run here.
package net.minecraft.world.level.material;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public enum FogType {
    WATER, NONE, LAVA, POWDER_SNOW;
}
