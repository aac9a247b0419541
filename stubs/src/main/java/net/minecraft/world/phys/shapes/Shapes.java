// Stand-in for Minecraft/Forge (not the real game): a plain Shapes that lets Havoc run here.
package net.minecraft.world.phys.shapes;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Shapes {
    public static VoxelShape m_83144_() { return null; }
    public Shapes() {}
}
