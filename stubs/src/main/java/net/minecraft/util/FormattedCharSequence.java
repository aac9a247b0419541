// Stand-in for Minecraft/Forge (not the real game): a plain FormattedCharSequence that lets Havoc run here.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** Text in display order, fed code point by code point to a sink. */
public interface FormattedCharSequence {
    /** accept(sink): feeds each code point; stops and returns false when the sink does. */
    boolean m_13731_(FormattedCharSink a0);

    /** forward(text, style): the text's code points with one style. */
    static FormattedCharSequence forward(String text, Style style) {
        return sink -> {
            // The index counts code points, where the game passes char offsets; these differ after
            // a surrogate pair.
            int index = 0;
            for (int i = 0; i < text.length(); ) {
                int cp = text.codePointAt(i);
                if (!sink.m_6411_(index++, style, cp)) return false;
                i += Character.charCount(cp);
            }
            return true;
        };
    }
}
