// Stand-in for Minecraft/Forge (not the real game): a plain EntityRenderer that lets Havoc run here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class EntityRenderer<T extends Entity> {
    public EntityRenderer() {}
}
