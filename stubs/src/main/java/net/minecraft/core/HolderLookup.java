// Stand-in for Minecraft/Forge (not the real game): a plain HolderLookup that lets Havoc run here.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface HolderLookup<T> extends HolderGetter<T> {
    public interface Provider {
        default <T> HolderLookup.RegistryLookup<T> m_255025_(ResourceKey<? extends Registry<? extends T>> a0) { return null; }
    }
    public interface RegistryLookup<T> extends HolderLookup<T> {
    }
}
