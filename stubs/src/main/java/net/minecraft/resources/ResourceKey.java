// Stand-in for Minecraft/Forge (not the real game): a plain ResourceKey that lets Havoc run here.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/** A typed key: the registry it belongs to and the entry's id. Equal when both ids are equal. */
public class ResourceKey<T> {
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");
    private final ResourceLocation registry;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    /** A key for an entry of the registry named by registryKey. */
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation id) {
        // A new key is made on every call, while the game interns keys so that equal ones are the
        // same instance; compare these keys with equals, not ==.
        return new ResourceKey<>(registryKey.location, id);
    }

    /** A key naming a registry itself. */
    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation id) {
        return new ResourceKey<>(ROOT, id);
    }

    /** location(). */
    public ResourceLocation m_135782_() { return location; }

    /** The id of the registry this key belongs to. */
    public ResourceLocation registry() { return registry; }

    @Override public boolean equals(Object o) {
        return o instanceof ResourceKey<?> k && k.registry.equals(registry) && k.location.equals(location);
    }
    @Override public int hashCode() { return 31 * registry.hashCode() + location.hashCode(); }
    @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
