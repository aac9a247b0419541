// Stand-in for Minecraft/Forge (not the real game): a plain VanillaRegistries that lets Havoc run here.
package net.minecraft.data.registries;

import net.minecraft.core.HolderLookup;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class VanillaRegistries {
    public static HolderLookup.Provider m_255371_() { return null; }
    public VanillaRegistries() {}
}
