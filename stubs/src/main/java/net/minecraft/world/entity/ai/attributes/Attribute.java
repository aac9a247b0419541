// Stand-in for Minecraft/Forge (not the real game): a plain Attribute that lets Havoc run here.
package net.minecraft.world.entity.ai.attributes;

/** A kind of attribute (speed, damage, reach...) with its id and default base value. */
public class Attribute {
    private final String id;
    private final double defaultValue;

    /**
     * Values are never clamped, unlike Minecraft's ranged attributes.
     */
    public Attribute(String id, double defaultValue) {
        this.id = id;
        this.defaultValue = defaultValue;
    }

    public String getDescriptionId() { return "attribute.name." + id; }
    public double getDefaultValue() { return defaultValue; }

    @Override
    public String toString() { return id; }
}
