// Stand-in for Minecraft/Forge (not the real game): a plain HolderGetter that lets Havoc run here.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface HolderGetter<T> {
    default Holder.Reference<T> m_255043_(ResourceKey<T> a0) { return null; }
}
