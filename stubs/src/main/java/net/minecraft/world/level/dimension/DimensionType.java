// Stand-in for Minecraft/Forge (not the real game): a plain DimensionType that lets Havoc run here.
package net.minecraft.world.level.dimension;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class DimensionType {
    public boolean f_63856_() { return false; }
    public boolean f_223549_() { return false; }
    public int m_223570_() { return 0; }
    public DimensionType() {}
}
