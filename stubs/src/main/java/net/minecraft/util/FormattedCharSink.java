// Stand-in for Minecraft/Forge (not the real game): a plain FormattedCharSink that lets Havoc run here.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** Takes text one code point at a time: (index, style, codePoint) -> keep going. */
public interface FormattedCharSink {
    /** accept(index, style, codePoint). */
    boolean m_6411_(int a0, Style a1, int a2);
}
