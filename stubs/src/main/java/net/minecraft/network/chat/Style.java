// Stand-in for Minecraft/Forge (not the real game): a plain Style that lets Havoc run here.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.Objects;

/**
 * A text style: a colour and the format flags. Null parts are unset and take the parent's value
 * (see {@link #applyTo}). Styles are immutable; every "with" returns a new one.
 */
public class Style {
    /** EMPTY: nothing set. */
    public static Style f_131099_ = new Style();

    private final TextColor color;
    /**
     * Only the colour and five flags are kept; Minecraft's style also holds click and hover
     * events, insertion text and font.
     */
    private final Boolean bold, italic, underlined, strikethrough, obfuscated;

    private Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined,
                  Boolean strikethrough, Boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    public Style() { this(null, null, null, null, null, null); }

    /** withColor(rgb). */
    public Style m_178520_(int rgb) { return withColor(TextColor.fromRgb(rgb)); }

    /** getColor: the colour, or null when unset. */
    public TextColor m_131135_() { return color; }

    public Style withColor(TextColor c) { return new Style(c, bold, italic, underlined, strikethrough, obfuscated); }

    /** A § code applied: a colour sets the colour, a flag sets the flag, RESET clears everything. */
    public Style applyFormat(ChatFormatting f) {
        if (f == ChatFormatting.RESET) return f_131099_;
        if (f.isColor()) return withColor(TextColor.m_131270_(f));
        return new Style(color,
                f == ChatFormatting.BOLD ? Boolean.TRUE : bold,
                f == ChatFormatting.ITALIC ? Boolean.TRUE : italic,
                f == ChatFormatting.UNDERLINE ? Boolean.TRUE : underlined,
                f == ChatFormatting.STRIKETHROUGH ? Boolean.TRUE : strikethrough,
                f == ChatFormatting.OBFUSCATED ? Boolean.TRUE : obfuscated);
    }

    /** This style over a parent: every part this style leaves unset comes from the parent. */
    public Style applyTo(Style parent) {
        if (this == f_131099_) return parent;
        if (parent == f_131099_) return this;
        return new Style(color != null ? color : parent.color,
                bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic,
                underlined != null ? underlined : parent.underlined,
                strikethrough != null ? strikethrough : parent.strikethrough,
                obfuscated != null ? obfuscated : parent.obfuscated);
    }

    /**
     * Compares by value, so any style with nothing set counts as empty; Minecraft checks identity
     * with EMPTY.
     */
    public boolean isEmpty() { return this.equals(f_131099_); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold)
                && Objects.equals(italic, s.italic) && Objects.equals(underlined, s.underlined)
                && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated);
    }

    @Override
    public int hashCode() { return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated); }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined
                + ", strikethrough=" + strikethrough + ", obfuscated=" + obfuscated + "}";
    }
}
