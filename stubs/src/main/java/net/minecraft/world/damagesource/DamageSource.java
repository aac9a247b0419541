// Stand-in for Minecraft/Forge (not the real game): a plain DamageSource that lets Havoc run here.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** A cause of damage: its kind, and the entity behind it. */
public class DamageSource {
    private final String type;
    private final Entity causing;

    public DamageSource(String type, Entity direct, Entity causing) {
        this.type = type;
        // The direct entity is dropped; the game keeps it for getDirectEntity.
        this.causing = causing;
    }

    public Entity getEntity() { return causing; }
    public boolean isExplosion() { return type.equals("explosion") || type.equals("explosion.player"); }
    public boolean isFall() { return type.equals("fall"); }
}
