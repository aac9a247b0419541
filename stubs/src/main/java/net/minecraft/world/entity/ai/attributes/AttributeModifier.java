// Stand-in for Minecraft/Forge (not the real game): a plain AttributeModifier that lets Havoc run here.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/** A change to an attribute's value: an id, a name, an amount and how it applies. */
public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, AttributeModifier.Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID getId() { return id; }
    public String getName() { return name; }
    public AttributeModifier.Operation m_22217_() { return operation; }
    public double m_22218_() { return amount; }

    /** ADDITION adds to the base; MULTIPLY_BASE adds base*amount; MULTIPLY_TOTAL multiplies by 1+amount. */
    public enum Operation {
        /**
         * Declared in a different order from Minecraft's ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL,
         * so ordinals differ.
         */
        ADDITION, MULTIPLY_TOTAL, MULTIPLY_BASE;
    }
}
