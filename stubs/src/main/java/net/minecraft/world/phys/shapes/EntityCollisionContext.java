// Stand-in for Minecraft/Forge (not the real game): a plain EntityCollisionContext that lets Havoc run here.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

/** A collision context for an entity (or none). */
public class EntityCollisionContext implements CollisionContext {
    private final Entity entity;

    public EntityCollisionContext(Entity entity) { this.entity = entity; }

    /** getEntity (nullable). */
    public Entity m_193113_() { return entity; }

    /** The entity's feet are at or above the shape's top at pos (a small margin below counts). */
    @Override public boolean m_6513_(VoxelShape a0, BlockPos a1, boolean a2) {
        if (entity == null || a0.m_83281_()) return false;
        // Reads the entity's Y on each call, whereas the game's context records the entity's
        // bottom once, when it is made.
        return entity.m_20186_() > a1.m_123342_() + a0.maxY() - 1.0E-5;
    }
}
