// Stand-in for Minecraft/Forge (not the real game): a plain Registry that lets Havoc run here.
package net.minecraft.core;

import com.mojang.datafixers.util.Pair;
import java.util.Iterator;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A registry: values by id, in registration order, with tags. See MappedRegistry. */
public interface Registry<T> extends Iterable<T> {
    /** getKey(value): its id, or null when not registered (a defaulted registry gives its default id). */
    ResourceLocation m_7981_(T a0);

    /** getOptional(id). */
    Optional<T> m_6612_(ResourceLocation a0);

    /** getTags(): every tag with its holders. */
    Stream<Pair<TagKey<T>, HolderSet.Named<T>>> m_203612_();

    /** The values in registration order. */
    @Override Iterator<T> iterator();

    /** This registry's own key. */
    ResourceKey<? extends Registry<T>> key();

    /** Registers value under id in the registry and returns the value. */
    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        ((MappedRegistry<V>) registry).register(id, value);
        return value;
    }

    /** Registers value under "minecraft:" + id (or a full "ns:path") and returns it. */
    static <V, T extends V> T register(Registry<V> registry, String id, T value) {
        return register(registry, new ResourceLocation(id), value);
    }
}
