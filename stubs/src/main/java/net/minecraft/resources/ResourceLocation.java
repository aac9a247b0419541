// Stand-in for Minecraft/Forge (not the real game): a plain ResourceLocation that lets Havoc run here.
package net.minecraft.resources;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ResourceLocation {
    public ResourceLocation(String a0, String a1) {}
    public static ResourceLocation m_135820_(String a0) { return null; }
    public String m_135815_() { return null; }
    public String m_135827_() { return null; }
    public ResourceLocation() {}
}
