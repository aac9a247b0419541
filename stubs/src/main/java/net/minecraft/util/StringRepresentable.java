// Stand-in for Minecraft/Forge (not the real game): a plain StringRepresentable that lets Havoc run here.
package net.minecraft.util;

/** Values with a serialized name (enum property values). */
public interface StringRepresentable {
    /** getSerializedName. */
    String getSerializedName();
}
