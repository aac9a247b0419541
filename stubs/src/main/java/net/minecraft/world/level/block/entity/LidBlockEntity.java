// Stand-in for Minecraft/Forge (not the real game): a plain LidBlockEntity that lets Havoc run here.
package net.minecraft.world.level.block.entity;

/** A container with a lid. */
public interface LidBlockEntity {
    /** getOpenNess(partialTick): 0 closed to 1 open. */
    float getOpenNess(float partialTick);
}
