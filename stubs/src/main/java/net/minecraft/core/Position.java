// Stand-in for Minecraft/Forge (not the real game): a plain Position that lets Havoc run here.
package net.minecraft.core;

/** An x/y/z position (Vec3 implements it). */
public interface Position {
    double x();
    double y();
    double z();
}
