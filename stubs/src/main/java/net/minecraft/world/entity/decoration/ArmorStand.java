// Stand-in for Minecraft/Forge (not the real game): a plain ArmorStand that lets Havoc run here.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

/** An armor stand: a living entity that only holds and wears items. */
public class ArmorStand extends LivingEntity {
    /**
     * Pushable here, unlike Minecraft's armor stand.
     */
    public ArmorStand() { super(EntityType.f_20465_); }
}
