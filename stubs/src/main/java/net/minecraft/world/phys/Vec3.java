// Stand-in for Minecraft/Forge (not the real game): a plain Vec3 that lets Havoc run here.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Vec3 implements Position {
    public Vec3(double a0, double a1, double a2) {}
    public double f_82479_;
    public double f_82480_;
    public double f_82481_;
    public static Vec3 m_82512_(Vec3i a0) { return null; }
    public static Vec3 m_82498_(float a0, float a1) { return null; }
    public Vec3 m_82490_(double a0) { return null; }
    public Vec3 m_82520_(double a0, double a1, double a2) { return null; }
    public double m_82526_(Vec3 a0) { return 0.0; }
    public Vec3 m_82541_() { return null; }
    public Vec3 m_82546_(Vec3 a0) { return null; }
    public Vec3 m_82549_(Vec3 a0) { return null; }
    public double m_82553_() { return 0.0; }
    public double m_82554_(Vec3 a0) { return 0.0; }
    public double m_82557_(Vec3 a0) { return 0.0; }
    public Vec3 m_165921_(Vec3 a0, double a1) { return null; }
    public Vec3() {}
}
