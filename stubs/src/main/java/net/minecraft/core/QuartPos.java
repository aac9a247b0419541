// Stand-in for Minecraft/Forge (not the real game): a plain QuartPos that lets Havoc run here.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class QuartPos {
    public static int m_175400_(int a0) { return 0; }
    public QuartPos() {}
}
