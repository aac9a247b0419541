// Stand-in for Minecraft/Forge (not the real game): a plain LivingEntityRenderer that lets Havoc run here.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.LivingEntity;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class LivingEntityRenderer<T extends LivingEntity, M> extends EntityRenderer<T> {
    public LivingEntityRenderer() {}
}
