// Stand-in for Minecraft/Forge (not the real game): a plain Mob that lets Havoc run here.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class Mob extends LivingEntity {
    public Mob() {}
}
