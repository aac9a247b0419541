// Stand-in for Minecraft/Forge (not the real game): a plain Camera that lets Havoc run here.
package net.minecraft.client;

import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** The render camera: where it is, where it looks, and whether it is detached (third person). */
public class Camera {
    private Vec3 position = new Vec3(0.0, 0.0, 0.0);
    private float xRot;
    private float yRot;
    private Entity entity;
    private BlockGetter level;
    private float roll;
    private boolean f_90560_;
    /** getPosition */
    public Vec3 m_90583_() { return position; }
    /** getXRot (pitch) */
    public float m_90589_() { return xRot; }
    /** getYRot (yaw) */
    public float m_90590_() { return yRot; }
    /** The roll the last frame's ComputeCameraAngles set. */
    public float getRoll() { return roll; }
    /** Sets the angles a ComputeCameraAngles listener chose (yaw, pitch, roll). */
    public void setAnglesInternal(float yaw, float pitch, float roll) {
        m_90572_(yaw, pitch);
        this.roll = roll;
    }
    /** isDetached */
    public boolean m_90594_() { return f_90560_; }
    /** getEntity */
    public Entity m_90592_() { return entity; }
    /** setPosition */
    protected void m_90584_(double a0, double a1, double a2) { position = new Vec3(a0, a1, a2); }
    /** setRotation(yRot, xRot) */
    protected void m_90572_(float a0, float a1) {
        yRot = a0;
        xRot = a1;
    }
    /** move(forward, up, left) along the camera's view */
    protected void m_90568_(double forward, double up, double left) {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        double fx = -Math.sin(yaw) * Math.cos(pitch);
        double fy = -Math.sin(pitch);
        double fz = Math.cos(yaw) * Math.cos(pitch);
        double lx = Math.cos(yaw);
        double lz = Math.sin(yaw);
        m_90584_(position.f_82479_ + fx * forward + lx * left, position.f_82480_ + fy * forward + up, position.f_82481_ + fz * forward + lz * left);
    }
    /** Puts the camera at the entity's eyes; detached, it backs away behind (or in front of) it. */
    public void setup(BlockGetter a0, Entity a1, boolean a2, boolean a3, float a4) {
        level = a0;
        entity = a1;
        f_90560_ = a2;
        m_90572_(a1.m_5675_(a4), a1.m_5686_(a4));
        Vec3 eyes = a1.m_20299_(a4);
        m_90584_(eyes.f_82479_, eyes.f_82480_, eyes.f_82481_);
        if (a2) {
            if (a3) m_90572_(yRot + 180f, -xRot);
            m_90568_(-getMaxZoom(4.0), 0.0, 0.0);
        }
    }
    /** How far back the detached camera may go: the distance, shortened where a block is in the way. */
    private double getMaxZoom(double a0) {
        if (level == null) return a0;
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        Vec3 back = new Vec3(Math.sin(yaw) * Math.cos(pitch), Math.sin(pitch), -Math.cos(yaw) * Math.cos(pitch));
        Vec3 to = position.m_82549_(back.m_82490_(a0));
        net.minecraft.world.phys.BlockHitResult hit = level.m_45547_(new net.minecraft.world.level.ClipContext(position, to,
                net.minecraft.world.level.ClipContext.Block.VISUAL, net.minecraft.world.level.ClipContext.Fluid.NONE, entity));
        if (hit.m_6662_() == net.minecraft.world.phys.HitResult.Type.MISS) return a0;
        return Math.max(0.0, hit.m_82450_().m_82554_(position) - 0.1);
    }
    public Camera() {}
}
