// Stand-in for Minecraft/Forge (not the real game): a plain FishingHook that lets Havoc run here.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class FishingHook extends Entity {
    private boolean biting;
    public FishingHook() {}
}
