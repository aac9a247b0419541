// Stand-in for Minecraft/Forge (not the real game): a plain Zombie that lets Havoc run here.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;

/** A zombie: a hostile, undead mob that falls and stands. */
public class Zombie extends Mob implements Enemy {
    public Zombie() {
        super(EntityType.f_20501_);
        setMobType(MobType.UNDEAD);
    }

    @Override
    protected void aiStep() {
        // Gravity and drag only; Minecraft's zombie also follows goals.
        net.minecraft.world.phys.Vec3 v = m_20184_();
        m_20334_(v.f_82479_ * 0.546, (v.f_82480_ - 0.08) * 0.98, v.f_82481_ * 0.546);
        super.aiStep();
    }
}
