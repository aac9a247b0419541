// Stand-in for Minecraft/Forge (not the real game): a plain MutableComponent that lets Havoc run here.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/** A component that can be styled and appended to; the setters change it and return it. */
public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private Style style = Style.f_131099_;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    /** append(sibling). */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** withStyle(op): the style replaced by op applied to it. */
    public MutableComponent m_130938_(UnaryOperator<Style> op) {
        style = op.apply(style);
        return this;
    }

    /** withStyle(format): the § code applied to the style. */
    public MutableComponent m_130940_(ChatFormatting format) {
        style = style.applyFormat(format);
        return this;
    }

    /** setStyle(style). */
    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent c = new MutableComponent(text, translatable);
        c.style = style;
        c.siblings.addAll(siblings);
        return c;
    }

    @Override
    public Style m_7383_() { return style; }

    @Override
    public String contents() { return text; }

    @Override
    public List<Component> siblings() { return siblings; }

    @Override
    public String toString() { return getString(); }
}
