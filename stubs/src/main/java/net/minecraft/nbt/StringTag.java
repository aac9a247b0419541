// Stand-in for Minecraft/Forge (not the real game): a plain StringTag that lets Havoc run here.
package net.minecraft.nbt;

/** An NBT string. */
public record StringTag(String value) implements Tag {
    public static StringTag valueOf(String value) { return new StringTag(value); }

    @Override public String getAsString() { return value; }
}
