// Stand-in for Minecraft/Forge (not the real game): a plain ClipContext that lets Havoc run here.
package net.minecraft.world.level;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ClipContext {
    public ClipContext(Vec3 a0, Vec3 a1, ClipContext.Block a2, ClipContext.Fluid a3, Entity a4) {}
    public ClipContext() {}
    public enum Block {
        COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING;
    }
    public enum Fluid {
        NONE, SOURCE_ONLY, WATER, ANY;
    }
}
