// Stand-in for Minecraft/Forge (not the real game): a plain Cow that lets Havoc run here.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;

/** A cow: a passive animal that falls and stands. */
public class Cow extends Animal {
    /**
     * Milking with a bucket is absent, unlike Minecraft.
     */
    public Cow() { super(EntityType.COW); }

    @Override
    protected void aiStep() {
        net.minecraft.world.phys.Vec3 v = m_20184_();
        m_20334_(v.f_82479_ * 0.546, (v.f_82480_ - 0.08) * 0.98, v.f_82481_ * 0.546);
        super.aiStep();
    }
}
