// Stand-in for Minecraft/Forge (not the real game): a plain ForgeRegistry that lets Havoc run here.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A Forge registry over a vanilla one: the same values, ids and order. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Registry<V> registry;

    public ForgeRegistry(Registry<V> registry) {
        this.registry = registry;
    }

    @Override
    public V getValue(ResourceLocation a0) {
        // An unknown id gives null in this stub, while Forge's registry gives its default value
        // where it has one, such as air for items.
        return registry.m_6612_(a0).orElse(null);
    }

    @Override
    public boolean containsKey(ResourceLocation a0) {
        return registry.m_6612_(a0).isPresent();
    }

    @Override
    public ResourceLocation getKey(V a0) {
        return registry.m_7981_(a0);
    }

    @Override
    public Collection<V> getValues() {
        List<V> out = new ArrayList<>();
        registry.forEach(out::add);
        return out;
    }

    @Override
    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Map<ResourceKey<V>, V> out = new LinkedHashMap<>();
        for (V v : registry) out.put(ResourceKey.create(registry.key(), registry.m_7981_(v)), v);
        return out.entrySet();
    }

    @Override
    public Iterator<V> iterator() {
        return registry.iterator();
    }
}
