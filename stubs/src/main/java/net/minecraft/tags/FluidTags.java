// Stand-in for Minecraft/Forge (not the real game): a plain FluidTags that lets Havoc run here.
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class FluidTags {
    public static TagKey<Fluid> f_13131_;
    public static TagKey<Fluid> f_13132_;
    public FluidTags() {}
}
