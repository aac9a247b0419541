// Stand-in for Minecraft/Forge (not the real game): a plain Boat that lets Havoc run here.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

/**
 * A boat: a vehicle that moves by its own motion (its delta), slowed by friction, floating on
 * water and falling elsewhere; its driver's keys paddle it forward and turn it.
 */
public class Boat extends Entity {
    private boolean inputLeft, inputRight, inputUp, inputDown;

    public Boat() { super(EntityType.BOAT); }

    /** The driver's keys this tick. */
    public void setInput(boolean left, boolean right, boolean up, boolean down) {
        inputLeft = left;
        inputRight = right;
        inputUp = up;
        inputDown = down;
    }

    @Override
    public boolean isPushable() { return true; }

    @Override
    protected void aiStep() {
        Vec3 v = m_20184_();
        double vy = m_20069_() ? Math.max(v.f_82480_, 0.0) * 0.5 : v.f_82480_ - 0.04;
        m_20334_(v.f_82479_ * 0.9, vy, v.f_82481_ * 0.9);
        if (getControllingPassenger() != null) {
            float yaw = m_146908_() + (inputRight ? 1f : 0f) - (inputLeft ? 1f : 0f);
            m_146922_(yaw);
            // Turning in place gives no push here; the game adds 0.005 forward when only left or
            // right is held.
            double push = (inputUp ? 0.04 : 0) - (inputDown ? 0.005 : 0);
            double rad = Math.toRadians(yaw);
            Vec3 w = m_20184_();
            m_20334_(w.f_82479_ - Math.sin(rad) * push, w.f_82480_, w.f_82481_ + Math.cos(rad) * push);
        }
        super.aiStep();
        for (Entity p : getPassengers()) p.m_6034_(m_20185_(), m_20186_() + 0.45, m_20189_());
    }
}
