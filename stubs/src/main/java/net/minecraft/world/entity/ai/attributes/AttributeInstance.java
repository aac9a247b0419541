// Stand-in for Minecraft/Forge (not the real game): a plain AttributeInstance that lets Havoc run here.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

/** One entity's value of an attribute: a base value and the modifiers on it. */
public class AttributeInstance {
    private final Attribute attribute;
    private double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.base = attribute.getDefaultValue();
    }

    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    public double m_22115_() { return base; }
    /** Adds a modifier; one with the same id must not be present. */
    public void m_22118_(AttributeModifier m) {
        if (modifiers.containsKey(m.getId())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(m.getId(), m);
    }
    public void m_22120_(UUID id) { modifiers.remove(id); }
    public Collection<AttributeModifier> getModifiers() { return modifiers.values(); }

    /** The value from the base and the modifiers. */
    public double m_22135_() { return valueWith(List.of()); }

    /** The value with some extra modifiers (e.g. from worn items) applied as well. */
    public double valueWith(Collection<AttributeModifier> extra) {
        List<AttributeModifier> all = new ArrayList<>(modifiers.values());
        all.addAll(extra);
        double v = base;
        for (AttributeModifier m : all) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) v += m.m_22218_();
        double result = v;
        for (AttributeModifier m : all) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) result += v * m.m_22218_();
        for (AttributeModifier m : all) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) result *= 1.0 + m.m_22218_();
        // The result is not clamped to the attribute's range, unlike Minecraft, which sanitizes
        // it.
        return result;
    }
}
