// Stand-in for Minecraft/Forge (not the real game): a plain DamageSources that lets Havoc run here.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** Makes damage sources (a level's damageSources()). */
public class DamageSources {
    /** An explosion, caused by an entity (or null) and set off by another (or null). */
    public DamageSource m_269036_(Entity source, Entity attacker) {
        return new DamageSource(attacker != null ? "explosion.player" : "explosion", source, attacker);
    }
    public DamageSource generic() { return new DamageSource("generic", null, null); }
    public DamageSource fall() { return new DamageSource("fall", null, null); }
    /**
     * Takes no registry access, unlike the game's constructor.
     */
    public DamageSources() {}
}
