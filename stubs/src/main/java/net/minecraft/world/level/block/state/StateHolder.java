// Stand-in for Minecraft/Forge (not the real game): a plain StateHolder that lets Havoc run here.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * An owner (block or fluid) with values for its properties. States are values: two states of the
 * same owner with the same property values are equal.
 */
public abstract class StateHolder<O, S> {
    protected final O owner;
    protected final Map<Property<?>, Comparable<?>> values;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** hasProperty(prop). */
    public boolean m_61138_(Property<?> a0) { return values.containsKey(a0); }

    /** getValue(prop); throws when the state has no such property. */
    public <T extends Comparable<T>> T m_61143_(Property<T> a0) {
        Comparable<?> v = values.get(a0);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + a0 + " as it does not exist in " + owner);
        return a0.getValueClass().cast(v);
    }

    /** getValues(). */
    public Map<Property<?>, Comparable<?>> getValues() { return values; }

    /** setValue(prop, value): the state with that value (throws when the state lacks the property). */
    public <T extends Comparable<T>, V extends T> S setValue(Property<T> prop, V value) {
        if (!values.containsKey(prop)) throw new IllegalArgumentException("Cannot set property " + prop + " as it does not exist in " + owner);
        if (!prop.isValid(value)) throw new IllegalArgumentException("Cannot set property " + prop + " to " + value + " on " + owner);
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(prop, value);
        // Builds a new state each call; the game returns a shared precomputed state, so there
        // equal states are the same object.
        return withValues(copy);
    }

    /** A state of the same owner with these values. */
    protected abstract S withValues(Map<Property<?>, Comparable<?>> values);

    @Override public boolean equals(Object o) {
        return o instanceof StateHolder<?, ?> s && s.getClass() == getClass() && s.owner == owner && s.values.equals(values);
    }
    @Override public int hashCode() { return System.identityHashCode(owner) * 31 + values.hashCode(); }
    @Override public String toString() { return owner + (values.isEmpty() ? "" : values.toString()); }
}
