// Stand-in for Minecraft/Forge (not the real game): a plain Lighting that lets Havoc run here.
package com.mojang.blaze3d.platform;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Lighting {
    public static void m_84930_() {}
    public static void m_84931_() {}
    public Lighting() {}
}
