// Stand-in for Minecraft/Forge (not the real game): a plain Holder that lets Havoc run here.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

/** A registry entry: a value and, when registered, its key. */
public interface Holder<T> {
    /** value(). */
    T m_203334_();

    /** unwrapKey(): the key when the holder is registered. */
    default Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); }

    /** is(key). */
    default boolean m_203565_(ResourceKey<T> a0) { return m_203543_().map(k -> k.equals(a0)).orElse(false); }

    /** A holder with no key. */
    static <T> Holder<T> direct(T value) { return () -> value; }

    /** A registered entry: key and value. */
    public static class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() { return key; }
        @Override public T m_203334_() { return value; }
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }
        @Override public String toString() { return "Reference{" + key.m_135782_() + "=" + value + "}"; }
    }
}
