// Stand-in for Minecraft/Forge (not the real game): a plain RegistryAccess that lets Havoc run here.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface RegistryAccess {
    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> a0) { return null; }
}
