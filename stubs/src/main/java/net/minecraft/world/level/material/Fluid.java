// Stand-in for Minecraft/Forge (not the real game): a plain Fluid that lets Havoc run here.
package net.minecraft.world.level.material;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class Fluid {
    public Fluid() {}
}
