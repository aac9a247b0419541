// Stand-in for Minecraft/Forge (not the real game): a plain LightLayer that lets Havoc run here.
package net.minecraft.world.level;

/** Light kinds: from the sky, from blocks. */
public enum LightLayer {
    SKY, BLOCK;
}
