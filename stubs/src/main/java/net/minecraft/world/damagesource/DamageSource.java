// Stand-in for Minecraft/Forge (not the real game): a plain DamageSource that lets Havoc run here.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** A cause of damage: its kind, and the entities behind it. */
public class DamageSource {
    private final String type;
    private final Entity direct;
    private final Entity causing;

    public DamageSource(String type, Entity direct, Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    public DamageSource() { this("generic", null, null); }

    public String getMsgId() { return type; }
    public Entity getDirectEntity() { return direct; }
    public Entity getEntity() { return causing; }
    public boolean isExplosion() { return type.equals("explosion") || type.equals("explosion.player"); }
    public boolean isFire() { return type.equals("inFire") || type.equals("onFire") || type.equals("lava"); }
    public boolean isProjectile() { return type.equals("arrow") || type.equals("trident"); }
    public boolean isFall() { return type.equals("fall"); }
}
