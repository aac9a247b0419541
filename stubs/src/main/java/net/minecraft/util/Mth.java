// Stand-in for Minecraft/Forge (not the real game): a plain Mth that lets Havoc run here.
package net.minecraft.util;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Mth {
    public static double m_14008_(double a0, double a1, double a2) { return 0.0; }
    public static float m_14036_(float a0, float a1, float a2) { return 0f; }
    public static float m_14031_(float a0) { return 0f; }
    public static float m_14089_(float a0) { return 0f; }
    public static int m_14107_(double a0) { return 0; }
    public static double m_14136_(double a0, double a1) { return 0.0; }
    public static double m_14139_(double a0, double a1, double a2) { return 0.0; }
    public static int m_14167_(float a0) { return 0; }
    public static int m_14169_(float a0, float a1, float a2) { return 0; }
    public static float m_14177_(float a0) { return 0f; }
    public static float m_14179_(float a0, float a1, float a2) { return 0f; }
    public static int m_216287_(RandomSource a0, int a1, int a2) { return 0; }
    public Mth() {}
}
