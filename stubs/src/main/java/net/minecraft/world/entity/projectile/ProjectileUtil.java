// Stand-in for Minecraft/Forge (not the real game): a plain ProjectileUtil that lets Havoc run here.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import java.util.*;
import java.util.function.Predicate;

/** Finds the entity a segment hits first. */
public class ProjectileUtil {
    /**
     * The nearest entity (passing the filter, in the box) whose box the segment from..to crosses,
     * within sqrt(maxDistSq) of {@code from}; an entity whose box holds {@code from} is hit there.
     */
    public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistSq) {
        Entity best = null;
        Vec3 bestAt = null;
        double bestD = maxDistSq;
        for (Entity e : shooter.m_9236_().m_6249_(shooter, box, filter)) {
            // Boxes grow by a fixed 0.3 here; the game grows each one by that entity's pick
            // radius.
            AABB b = e.m_20191_().m_82400_(0.3);
            Optional<Vec3> hit = b.m_82371_(from, to);
            if (inside(b, from)) {
                if (bestD >= 0) {
                    best = e;
                    bestAt = hit.orElse(from);
                    bestD = 0;
                }
            } else if (hit.isPresent()) {
                double d = from.m_82557_(hit.get());
                // The game passes over an entity that rides with the shooter unless nothing nearer
                // is found; this stub makes no such exception.
                if (d < bestD || bestD == 0 && best == null) {
                    best = e;
                    bestAt = hit.get();
                    bestD = d;
                }
            }
        }
        return best == null ? null : new EntityHitResult(best, bestAt);
    }

    /** The nearest entity (passing the filter, in the box) a projectile moving from..to would hit. */
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        Entity best = null;
        double bestD = Double.MAX_VALUE;
        for (Entity e : level.m_6249_(projectile, box, filter)) {
            Optional<Vec3> hit = e.m_20191_().m_82400_(0.3).m_82371_(from, to);
            if (hit.isPresent()) {
                double d = from.m_82557_(hit.get());
                if (d < bestD) {
                    best = e;
                    bestD = d;
                }
            }
        }
        return best == null ? null : new EntityHitResult(best);
    }

    private static boolean inside(AABB b, Vec3 p) {
        return p.f_82479_ >= b.f_82288_ && p.f_82479_ < b.f_82291_ && p.f_82480_ >= b.f_82289_ && p.f_82480_ < b.f_82292_
                && p.f_82481_ >= b.f_82290_ && p.f_82481_ < b.f_82293_;
    }

}
