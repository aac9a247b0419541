// Stand-in for Minecraft/Forge (not the real game): a plain VanillaRegistries that lets Havoc run here.
package net.minecraft.data.registries;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

/**
 * The built-in worldgen data registries (noise, noise settings, biome presets, placed features,
 * structure sets, biomes). The stand-in ships no vanilla worldgen data: they start empty, and a
 * lookup of a missing entry fails as it would for any unregistered key. Data can be registered
 * through registry(key).
 */
public class VanillaRegistries {
    private static final Map<ResourceKey<?>, MappedRegistry<?>> REGISTRIES = new HashMap<>();

    static {
        registry(Registries.f_256865_);
        registry(Registries.f_256932_);
        registry(Registries.f_256952_);
        registry(Registries.f_256988_);
        registry(Registries.f_256998_);
        registry(Registries.f_273919_);
    }

    /** The registry of the key, created empty on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> MappedRegistry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (MappedRegistry<T>) REGISTRIES.computeIfAbsent(key, k -> new MappedRegistry<>(key));
    }

    /** createLookup(): lookups over these registries. */
    public static HolderLookup.Provider m_255371_() {
        return new HolderLookup.Provider() {
            @SuppressWarnings("unchecked")
            @Override public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                synchronized (VanillaRegistries.class) {
                    return Optional.ofNullable((HolderLookup.RegistryLookup<T>) REGISTRIES.get(key));
                }
            }
        };
    }

}
