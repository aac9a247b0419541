// Stand-in for Minecraft/Forge (not the real game): a plain CollisionContext that lets Havoc run here.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface CollisionContext {
    default boolean m_6513_(VoxelShape a0, BlockPos a1, boolean a2) { return false; }
}
