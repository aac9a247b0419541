// Stand-in for Minecraft/Forge (not the real game): a plain Lighting that lets Havoc run here.
package com.mojang.blaze3d.platform;

/** GUI item lighting presets; the stand-in draws nothing, so it accepts the calls. */
public class Lighting {
    /** setupForFlatItems */
    public static void m_84930_() {}
    /** setupFor3DItems */
    public static void m_84931_() {}
}
