// Stand-in for Minecraft/Forge (not the real game): a plain VoxelShape that lets Havoc run here.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class VoxelShape {
    public AABB m_83215_() { return null; }
    public BlockHitResult m_83220_(Vec3 a0, Vec3 a1, BlockPos a2) { return null; }
    public boolean m_83281_() { return false; }
    public VoxelShape() {}
}
