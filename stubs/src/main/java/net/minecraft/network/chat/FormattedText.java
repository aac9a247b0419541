// Stand-in for Minecraft/Forge (not the real game): a plain FormattedText that lets Havoc run here.
package net.minecraft.network.chat;

import java.util.Optional;

/** Styled text that can be walked piece by piece. */
public interface FormattedText {
    /**
     * visit: hands each piece of text with its style (merged over {@code baseStyle}) to the
     * consumer, in order, and stops at the first piece the consumer answers with a value.
     */
    <T> Optional<T> m_7451_(FormattedText.StyledContentConsumer<T> consumer, Style baseStyle);

    /** Receives one styled piece; a present result stops the walk. */
    public interface StyledContentConsumer<T> {
        Optional<T> m_7164_(Style style, String text);
    }
}
