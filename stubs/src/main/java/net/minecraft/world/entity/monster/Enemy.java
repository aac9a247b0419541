// Stand-in for Minecraft/Forge (not the real game): a plain Enemy that lets Havoc run here.
package net.minecraft.world.entity.monster;

/** Marks hostile mobs. */
public interface Enemy {
}
