// Stand-in for Minecraft/Forge (not the real game): a plain QuartPos that lets Havoc run here.
package net.minecraft.core;

/** 4-block (biome) coordinates. */
public class QuartPos {
    /** fromBlock(blockCoord): the quart holding the block. */
    public static int m_175400_(int a0) { return a0 >> 2; }
    /** toBlock(quart). */
    public static int toBlock(int quart) { return quart << 2; }
}
