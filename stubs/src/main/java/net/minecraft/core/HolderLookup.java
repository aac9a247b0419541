// Stand-in for Minecraft/Forge (not the real game): a plain HolderLookup that lets Havoc run here.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** Lookup over one registry. */
public interface HolderLookup<T> extends HolderGetter<T> {
    /** Lookups of several registries. */
    public interface Provider {
        /** The lookup of the registry, if present. */
        <T> java.util.Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);

        /** lookupOrThrow(registryKey). */
        default <T> HolderLookup.RegistryLookup<T> m_255025_(ResourceKey<? extends Registry<? extends T>> a0) {
            return this.<T>lookup(a0).orElseThrow(() -> new IllegalStateException("Registry " + a0.m_135782_() + " not found"));
        }
    }

    /** One registry's lookup. */
    public interface RegistryLookup<T> extends HolderLookup<T> {
    }
}
