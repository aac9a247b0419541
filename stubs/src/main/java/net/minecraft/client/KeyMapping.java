// Stand-in for Minecraft/Forge (not the real game): a plain KeyMapping that lets Havoc run here.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class KeyMapping {
    public boolean f_90817_;
    public boolean m_90857_() { return false; }
    public boolean isDown() { return false; }
    public void m_7249_(boolean a0) {}
    public InputConstants.Key getKey() { return null; }
    public static void m_90829_() {}
    public static void m_90835_(InputConstants.Key a0) {}
    public static void m_90837_(InputConstants.Key a0, boolean a1) {}
    public static void m_90847_() {}
    public KeyMapping() {}
}
