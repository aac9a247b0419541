// Stand-in for Minecraft/Forge (not the real game): a plain EndCrystal that lets Havoc run here.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** An end crystal: stays where it is placed; attacking it blows it up (the server's part). */
public class EndCrystal extends Entity {
    public EndCrystal() { super(EntityType.f_20564_); }

    /**
     * Sets no fire beneath, unlike Minecraft.
     */
    @Override
    protected void aiStep() {}
}
