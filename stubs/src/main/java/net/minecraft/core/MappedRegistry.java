// Stand-in for Minecraft/Forge (not the real game): a plain map-backed registry that lets Havoc run here.
package net.minecraft.core;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * A registry kept in maps: id to value, value to id, in registration order, and tags (tag to
 * holders). With a default id it is a defaulted registry: unknown values give the default id.
 */
public class MappedRegistry<T> implements DefaultedRegistry<T>, HolderLookup.RegistryLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultId;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();
    private Runnable loader;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this(key, null);
    }

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    /** Sets what runs before the first query (loads the classes that register the constants). */
    public MappedRegistry<T> loadedBy(Runnable loader) {
        this.loader = loader;
        return this;
    }

    private void load() {
        Runnable r = loader;
        if (r != null) {
            loader = null;
            r.run();
        }
    }

    /** Adds value under id; an id registered twice is an error. */
    @SuppressWarnings("unchecked")
    public synchronized Holder.Reference<T> register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key.m_135782_());
        Holder.Reference<T> ref = new Holder.Reference<>(ResourceKey.create((ResourceKey<Registry<T>>) key, id), value);
        byId.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    /** Puts the values (already registered) into the tag. */
    @SafeVarargs
    public final synchronized void tag(TagKey<T> tag, T... values) {
        HolderSet.Named<T> set = tags.computeIfAbsent(tag, HolderSet.Named::new);
        for (T v : values) {
            Holder.Reference<T> ref = byValue.get(v);
            if (ref == null) throw new IllegalArgumentException("Not registered: " + v);
            set.add(ref);
        }
    }

    /** Puts every registered value whose id passes the test into the tag. */
    public synchronized void tagWhere(TagKey<T> tag, java.util.function.Predicate<ResourceLocation> idTest) {
        HolderSet.Named<T> set = tags.computeIfAbsent(tag, HolderSet.Named::new);
        for (Holder.Reference<T> ref : byId.values()) if (idTest.test(ref.key().m_135782_())) set.add(ref);
    }

    /** Whether the value is in the tag. */
    public synchronized boolean isIn(TagKey<T> tag, T value) {
        load();
        HolderSet.Named<T> set = tags.get(tag);
        Holder.Reference<T> ref = byValue.get(value);
        return set != null && ref != null && set.contents().contains(ref);
    }

    /** The value registered under id, or null. */
    public synchronized T get(ResourceLocation id) {
        load();
        Holder.Reference<T> ref = byId.get(id);
        return ref == null ? null : ref.m_203334_();
    }

    /** Whether anything is registered under id. */
    public synchronized boolean containsKey(ResourceLocation id) {
        load();
        return byId.containsKey(id);
    }

    /** How many entries. */
    public synchronized int size() {
        load();
        return byId.size();
    }

    @Override public synchronized ResourceLocation m_7981_(T a0) {
        load();
        Holder.Reference<T> ref = byValue.get(a0);
        return ref != null ? ref.key().m_135782_() : defaultId;
    }

    @Override public synchronized Optional<T> m_6612_(ResourceLocation a0) {
        return Optional.ofNullable(get(a0));
    }

    @Override public synchronized Stream<Pair<TagKey<T>, HolderSet.Named<T>>> m_203612_() {
        load();
        List<Pair<TagKey<T>, HolderSet.Named<T>>> out = new ArrayList<>();
        tags.forEach((k, v) -> out.add(Pair.of(k, v)));
        return out.stream();
    }

    @Override public synchronized Iterator<T> iterator() {
        load();
        List<T> values = new ArrayList<>();
        for (Holder.Reference<T> ref : byId.values()) values.add(ref.m_203334_());
        return values.iterator();
    }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override public ResourceLocation getDefaultKey() { return defaultId; }

    @Override public synchronized Optional<Holder.Reference<T>> get(ResourceKey<T> k) {
        load();
        return k.registry().equals(key.m_135782_()) ? Optional.ofNullable(byId.get(k.m_135782_())) : Optional.empty();
    }

    @Override public String toString() { return "Registry[" + key.m_135782_() + "]"; }
}
