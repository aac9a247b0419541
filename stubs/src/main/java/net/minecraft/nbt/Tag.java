// Stand-in for Minecraft/Forge (not the real game): a plain Tag that lets Havoc run here.
package net.minecraft.nbt;

/** Any NBT value. */
public interface Tag {
    /** getAsString(): the value as text. */
    String getAsString();
}
