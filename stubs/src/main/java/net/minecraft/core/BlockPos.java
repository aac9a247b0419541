// Stand-in for Minecraft/Forge (not the real game): a plain BlockPos that lets Havoc run here.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class BlockPos extends Vec3i {
    public BlockPos(int a0, int a1, int a2) {}
    public static BlockPos f_121853_;
    public static int m_121983_(long a0) { return 0; }
    public static int m_122008_(long a0) { return 0; }
    public static int m_122015_(long a0) { return 0; }
    public static long m_121882_(int a0, int a1, int a2) { return 0; }
    public static Iterable<BlockPos> m_121940_(BlockPos a0, BlockPos a1) { return null; }
    public static BlockPos m_274446_(Position a0) { return null; }
    public static BlockPos m_274561_(double a0, double a1, double a2) { return null; }
    public BlockPos m_121945_(Direction a0) { return null; }
    public BlockPos m_5484_(Direction a0, int a1) { return null; }
    public BlockPos m_7494_() { return null; }
    public BlockPos m_6630_(int a0) { return null; }
    public BlockPos m_7495_() { return null; }
    public BlockPos m_7918_(int a0, int a1, int a2) { return null; }
    public BlockPos m_7949_() { return null; }
    public BlockPos m_142448_(int a0) { return null; }
    public long m_121878_() { return 0; }
    public Vec3 m_252807_() { return null; }
    public BlockPos() {}
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {}
        public MutableBlockPos(int a0, int a1, int a2) {}
        public BlockPos.MutableBlockPos m_122178_(int a0, int a1, int a2) { return null; }
        public BlockPos.MutableBlockPos m_122188_(long a0) { return null; }
        public BlockPos.MutableBlockPos m_122154_(Vec3i a0, int a1, int a2, int a3) { return null; }
    }
}
