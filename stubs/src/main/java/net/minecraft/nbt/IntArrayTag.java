// Stand-in for Minecraft/Forge (not the real game): a plain IntArrayTag that lets Havoc run here.
package net.minecraft.nbt;

import java.util.Arrays;

/** An NBT int array. */
public final class IntArrayTag implements Tag {
    private final int[] data;

    public IntArrayTag(int[] data) { this.data = data.clone(); }

    /**
     * Prints "[1, 2]" here, unlike Minecraft, which writes "[I;1,2]".
     */
    @Override public String getAsString() { return Arrays.toString(data); }
    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    @Override public String toString() { return getAsString(); }
}
