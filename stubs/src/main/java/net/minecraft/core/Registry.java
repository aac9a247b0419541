// Stand-in for Minecraft/Forge (not the real game): a plain Registry that lets Havoc run here.
package net.minecraft.core;

import com.mojang.datafixers.util.Pair;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface Registry<T> extends Iterable<T> {
    default ResourceLocation m_7981_(T a0) { return null; }
    default Optional<T> m_6612_(ResourceLocation a0) { return null; }
    default Stream<Pair<TagKey<T>, HolderSet.Named<T>>> m_203612_() { return null; }
    default Iterator<T> iterator() { return null; }
}
