// Stand-in for Minecraft/Forge (not the real game): a plain LevelHeightAccessor that lets Havoc run here.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface LevelHeightAccessor {
    static LevelHeightAccessor m_186487_(int a0, int a1) { return null; }
    default int m_141937_() { return 0; }
    default int m_151558_() { return 0; }
    default boolean m_151570_(BlockPos a0) { return false; }
}
