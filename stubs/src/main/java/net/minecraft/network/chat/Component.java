// Stand-in for Minecraft/Forge (not the real game): a plain Component that lets Havoc run here.
package net.minecraft.network.chat;

import java.util.List;
import java.util.Optional;

/**
 * Chat text: its own contents and style, followed by its siblings. There is no language file
 * here, so a translatable component shows its key.
 */
public interface Component extends FormattedText {
    /** literal(text). */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false); }

    /** translatable(key). */
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true); }

    /** empty(). */
    static MutableComponent m_237119_() { return new MutableComponent("", false); }

    /** The plain text: this component's contents and every sibling's, concatenated. */
    default String getString() {
        StringBuilder b = new StringBuilder();
        m_7451_((style, text) -> {
            b.append(text);
            return Optional.empty();
        }, Style.f_131099_);
        return b.toString();
    }

    /** copy: a new mutable component with the same contents, style and siblings. */
    MutableComponent m_6881_();

    /** getStyle. */
    Style m_7383_();

    /** This component's own text (without siblings); a translatable one gives its key. */
    String contents();

    /** The components appended after this one. */
    List<Component> siblings();

    @Override
    default <T> Optional<T> m_7451_(FormattedText.StyledContentConsumer<T> consumer, Style baseStyle) {
        Style style = m_7383_().applyTo(baseStyle);
        Optional<T> r = consumer.m_7164_(style, contents());
        if (r.isPresent()) return r;
        for (Component sibling : siblings()) {
            r = sibling.m_7451_(consumer, style);
            if (r.isPresent()) return r;
        }
        return Optional.empty();
    }
}
