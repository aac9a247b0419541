// Stand-in for Minecraft/Forge (not the real game): a plain HitResult that lets Havoc run here.
package net.minecraft.world.phys;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class HitResult {
    public HitResult.Type m_6662_() { return null; }
    public Vec3 m_82450_() { return null; }
    public HitResult() {}
    public enum Type {
        MISS, BLOCK, ENTITY;
    }
}
