// Stand-in for Minecraft/Forge (not the real game): a plain HolderSet that lets Havoc run here.
package net.minecraft.core;

import net.minecraft.tags.TagKey;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    default boolean m_203333_(Holder<T> a0) { return false; }
    default Optional<TagKey<T>> m_245234_() { return null; }
    default Iterator<Holder<T>> iterator() { return null; }
    public static class Named<T> implements HolderSet<T> {
        public Named() {}
    }
}
