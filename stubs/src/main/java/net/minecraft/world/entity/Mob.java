// Stand-in for Minecraft/Forge (not the real game): a plain Mob that lets Havoc run here.
package net.minecraft.world.entity;

/** A creature with its own behaviour (here: a living entity of a given type). */
public abstract class Mob extends LivingEntity {
    protected Mob(EntityType<?> type) { super(type); }
}
