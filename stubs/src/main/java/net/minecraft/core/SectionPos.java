// Stand-in for Minecraft/Forge (not the real game): a plain SectionPos that lets Havoc run here.
package net.minecraft.core;

/** 16-block section coordinates. */
public class SectionPos {
    /** blockToSectionCoord(blockCoord). */
    public static int m_123171_(int a0) { return a0 >> 4; }
    /** sectionToBlockCoord(sectionCoord): the section's first block. */
    public static int m_123223_(int a0) { return a0 << 4; }
    /** sectionToBlockCoord(sectionCoord, offset). */
    public static int m_175554_(int a0, int a1) { return (a0 << 4) + a1; }
}
