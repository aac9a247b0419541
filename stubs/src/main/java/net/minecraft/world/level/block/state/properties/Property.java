// Stand-in for Minecraft/Forge (not the real game): a plain Property that lets Havoc run here.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** A named state property with its possible values. Properties compare by identity. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;
    private final List<T> values;

    /**
     * Compared by identity here; the game compares name, value class and values.
     */
    protected Property(String name, Class<T> valueClass, List<T> values) {
        this.name = name;
        this.valueClass = valueClass;
        this.values = List.copyOf(values);
    }

    public String getName() { return name; }
    public Class<T> getValueClass() { return valueClass; }

    /** Whether the value is one of the possible ones. */
    public boolean isValid(Object value) { return values.contains(value); }

    @Override public String toString() { return name; }
}
