// Stand-in for Minecraft/Forge (not the real game): a plain FishingHook that lets Havoc run here.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/** A cast fishing bobber: flies from the owner's eyes, floats; {@code biting} while a fish bites. */
public class FishingHook extends Entity {
    private boolean biting;
    private Player owner;

    /** A hook cast by the player, flying out along its view. */
    public FishingHook(Player owner) {
        super(EntityType.FISHING_BOBBER);
        this.owner = owner;
        f_19850_ = false;
        setLevel(owner.m_9236_());
        Vec3 eye = owner.m_146892_();
        moveTo(eye.f_82479_, eye.f_82480_ - 0.1, eye.f_82481_);
        // The hook flies straight along the view here; the game adds random spread to this
        // velocity.
        m_20256_(owner.m_20154_().m_82490_(0.6));
    }

    /** Not a target: the crosshair and attacks pass it by. */
    @Override public boolean m_6087_() { return false; }
    @Override public boolean m_6097_() { return false; }
    /** A fish bites (or lets go). */
    public void setBiting(boolean on) { biting = on; }

    /** Falls until in water, then floats still. */
    @Override
    protected void aiStep() {
        Vec3 v = m_20184_();
        if (m_20069_()) {
            m_20334_(v.f_82479_ * 0.5, Math.max(v.f_82480_ * 0.5, 0.0), v.f_82481_ * 0.5);
        } else {
            m_20334_(v.f_82479_ * 0.92, v.f_82480_ * 0.92 - 0.03, v.f_82481_ * 0.92);
        }
        super.aiStep();
    }
}
