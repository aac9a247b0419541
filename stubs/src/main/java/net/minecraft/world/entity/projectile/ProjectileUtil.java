// Stand-in for Minecraft/Forge (not the real game): a plain ProjectileUtil that lets Havoc run here.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ProjectileUtil {
    public static EntityHitResult m_37287_(Entity a0, Vec3 a1, Vec3 a2, AABB a3, Predicate<Entity> a4, double a5) { return null; }
    public static EntityHitResult m_37304_(Level a0, Entity a1, Vec3 a2, Vec3 a3, AABB a4, Predicate<Entity> a5) { return null; }
    public ProjectileUtil() {}
}
