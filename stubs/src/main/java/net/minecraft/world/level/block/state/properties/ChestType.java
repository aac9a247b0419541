// Stand-in for Minecraft/Forge (not the real game): a plain ChestType that lets Havoc run here.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

/** Which half of a chest a block is (or a single chest). */
public enum ChestType implements StringRepresentable {
    SINGLE, LEFT, RIGHT;

    /** getOpposite(): left and right swap. */
    public ChestType getOpposite() {
        return this == LEFT ? RIGHT : this == RIGHT ? LEFT : SINGLE;
    }

    @Override public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
