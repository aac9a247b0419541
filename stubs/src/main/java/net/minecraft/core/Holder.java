// Stand-in for Minecraft/Forge (not the real game): a plain Holder that lets Havoc run here.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface Holder<T> {
    default T m_203334_() { return null; }
    default Optional<ResourceKey<T>> m_203543_() { return null; }
    default boolean m_203565_(ResourceKey<T> a0) { return false; }
    public static class Reference<T> implements Holder<T> {
        public Reference() {}
    }
}
