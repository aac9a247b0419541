// Stand-in for Minecraft/Forge (not the real game): a plain IForgeRegistry that lets Havoc run here.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Forge's view of a registry: values by id. */
public interface IForgeRegistry<V> extends Iterable<V> {
    /**
     * Forge's interface declares more methods than this stub does, such as getKeys and tags.
     */
    V getValue(ResourceLocation a0);
    boolean containsKey(ResourceLocation a0);
    ResourceLocation getKey(V a0);
    Collection<V> getValues();
    Set<Map.Entry<ResourceKey<V>, V>> getEntries();
}
