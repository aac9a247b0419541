// Stand-in for Minecraft/Forge (not the real game): a plain ResourceKey that lets Havoc run here.
package net.minecraft.resources;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ResourceKey<T> {
    public ResourceLocation m_135782_() { return null; }
    public ResourceKey() {}
}
