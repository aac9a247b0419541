// Stand-in for Minecraft/Forge (not the real game): a plain IForgeRegistry that lets Havoc run here.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface IForgeRegistry<V> {
    default V getValue(ResourceLocation a0) { return null; }
    default boolean containsKey(ResourceLocation a0) { return false; }
    default ResourceLocation getKey(V a0) { return null; }
    default Collection<V> getValues() { return null; }
    default Set<Map.Entry<ResourceKey<V>, V>> getEntries() { return null; }
}
