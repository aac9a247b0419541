// Stand-in for Minecraft/Forge (not the real game): a plain EntityHitResult that lets Havoc run here.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

/** A ray hit on an entity. */
public class EntityHitResult extends HitResult {
    private final Entity entity;

    public EntityHitResult(Entity entity, Vec3 location) {
        super(location);
        this.entity = entity;
    }

    public EntityHitResult(Entity entity) { this(entity, entity.m_20182_()); }

    /** getEntity. */
    public Entity m_82443_() { return entity; }

    @Override public HitResult.Type m_6662_() { return HitResult.Type.ENTITY; }
}
