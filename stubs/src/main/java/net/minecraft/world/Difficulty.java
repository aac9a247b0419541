// Stand-in for Minecraft/Forge (not the real game): a plain Difficulty that lets Havoc run here.
package net.minecraft.world;

/** Game difficulty. */
public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;
}
