// Stand-in for Minecraft/Forge (not the real game): a plain LevelData that lets Havoc run here.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface LevelData {
    default boolean m_5466_() { return false; }
}
