// Stand-in for Minecraft/Forge (not the real game): a plain RegistryAccess that lets Havoc run here.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceKey;

/** The registries of a level, by registry key. */
public interface RegistryAccess {
    /** The registry, if present. */
    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

    /** registryOrThrow(key). */
    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> a0) {
        return this.<E>registry(a0).orElseThrow(() -> new IllegalStateException("Missing registry: " + a0));
    }

    /** A map-backed access: registries added with put. */
    public static class Mapped implements RegistryAccess {
        private final Map<ResourceKey<?>, Registry<?>> map = new HashMap<>();

        public <E> Mapped put(ResourceKey<? extends Registry<E>> key, Registry<E> registry) {
            map.put(key, registry);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
            return Optional.ofNullable((Registry<E>) map.get(key));
        }
    }
}
