// Stand-in for Minecraft/Forge (not the real game): a plain Tesselator that lets Havoc run here.
package com.mojang.blaze3d.vertex;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Tesselator {
    public static Tesselator m_85913_() { return null; }
    public BufferBuilder m_85915_() { return null; }
    public Tesselator() {}
}
