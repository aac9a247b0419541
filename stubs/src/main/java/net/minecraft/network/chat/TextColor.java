// Stand-in for Minecraft/Forge (not the real game): a plain TextColor that lets Havoc run here.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** A text colour: an RGB value, equal by value. */
public final class TextColor {
    private final int value;

    private TextColor(int value) {
        this.value = value & 0xFFFFFF;
    }

    /** fromLegacyFormat: the colour of a § colour code, null for a format flag. */
    public static TextColor m_131270_(ChatFormatting format) {
        return format.isColor() ? new TextColor(format.getColor()) : null;
    }

    /** A colour from its RGB. */
    public static TextColor fromRgb(int rgb) { return new TextColor(rgb); }

    /** The RGB value. */
    public int getValue() { return value; }

    @Override
    public boolean equals(Object o) { return o instanceof TextColor c && c.value == value; }

    @Override
    public int hashCode() { return value; }

    /**
     * Always the hex form here; Minecraft prints a legacy colour by its name, such as red.
     */
    @Override
    public String toString() { return String.format("#%06X", value); }
}
