// Stand-in for Minecraft/Forge (not the real game): a plain AABB that lets Havoc run here.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class AABB {
    public AABB(BlockPos a0) {}
    public AABB(double a0, double a1, double a2, double a3, double a4, double a5) {}
    public AABB(Vec3 a0, Vec3 a1) {}
    public double f_82288_;
    public double f_82289_;
    public double f_82290_;
    public double f_82291_;
    public double f_82292_;
    public double f_82293_;
    public AABB m_82338_(BlockPos a0) { return null; }
    public AABB m_82367_(AABB a0) { return null; }
    public AABB m_82369_(Vec3 a0) { return null; }
    public Optional<Vec3> m_82371_(Vec3 a0, Vec3 a1) { return null; }
    public AABB m_82377_(double a0, double a1, double a2) { return null; }
    public boolean m_82381_(AABB a0) { return false; }
    public AABB m_82383_(Vec3 a0) { return null; }
    public AABB m_82386_(double a0, double a1, double a2) { return null; }
    public Vec3 m_82399_() { return null; }
    public AABB m_82400_(double a0) { return null; }
    public double m_272282_(Vec3 a0) { return 0.0; }
    public AABB() {}
}
