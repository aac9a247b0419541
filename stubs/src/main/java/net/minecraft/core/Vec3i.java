// Stand-in for Minecraft/Forge (not the real game): a plain Vec3i that lets Havoc run here.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Vec3i {
    public int m_123341_() { return 0; }
    public int m_123342_() { return 0; }
    public int m_123343_() { return 0; }
    public int m_123333_(Vec3i a0) { return 0; }
    public Vec3i() {}
}
