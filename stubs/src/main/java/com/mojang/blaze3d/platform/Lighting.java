// Stand-in for Minecraft/Forge (not the real game): a plain Lighting that lets Havoc run here.
package com.mojang.blaze3d.platform;

/** GUI item lighting presets; the stand-in draws nothing, so it only remembers the last one set. */
public class Lighting {
    private static boolean flat;
    /** setupForFlatItems */
    public static void m_84930_() { flat = true; }
    /** setupFor3DItems */
    public static void m_84931_() { flat = false; }
    /** Whether flat item lighting is set. */
    public static boolean isFlat() { return flat; }
}
