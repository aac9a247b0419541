// Stand-in for Minecraft/Forge (not the real game): a plain TagKey that lets Havoc run here.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A tag id within one registry (record: equal when registry and id are equal). */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    /** create(registry, id). */
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation id) {
        // Not interned, unlike the game's create; compare keys with equals.
        return new TagKey<>(registry, id);
    }
}
