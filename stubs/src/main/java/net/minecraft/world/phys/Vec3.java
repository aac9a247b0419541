// Stand-in for Minecraft/Forge (not the real game): a plain Vec3 that lets Havoc run here.
package net.minecraft.world.phys;

import net.minecraft.core.Position;
import net.minecraft.core.Vec3i;

/** An immutable double vector; every operation returns a new one. */
public class Vec3 implements Position {
    /** ZERO. */
    public static final Vec3 ZERO = new Vec3(0, 0, 0);

    /** x. */
    public final double f_82479_;
    /** y. */
    public final double f_82480_;
    /** z. */
    public final double f_82481_;

    public Vec3(double a0, double a1, double a2) {
        f_82479_ = a0;
        f_82480_ = a1;
        f_82481_ = a2;
    }

    /** atCenterOf(pos): the middle of the block. */
    public static Vec3 m_82512_(Vec3i a0) {
        return new Vec3(a0.m_123341_() + 0.5, a0.m_123342_() + 0.5, a0.m_123343_() + 0.5);
    }

    /** atLowerCornerOf(pos). */
    public static Vec3 atLowerCornerOf(Vec3i p) { return new Vec3(p.m_123341_(), p.m_123342_(), p.m_123343_()); }

    /**
     * directionFromRotation(xRot, yRot): the unit look vector for pitch xRot and yaw yRot in
     * degrees (yaw 0 looks to +z, 90 to -x; pitch 90 looks down).
     */
    public static Vec3 m_82498_(float a0, float a1) {
        double pitch = Math.toRadians(a0), yaw = Math.toRadians(a1);
        double h = Math.cos(pitch);
        return new Vec3(-Math.sin(yaw) * h, -Math.sin(pitch), Math.cos(yaw) * h);
    }

    /** scale(factor). */
    public Vec3 m_82490_(double a0) { return new Vec3(f_82479_ * a0, f_82480_ * a0, f_82481_ * a0); }
    /** multiply(x, y, z). */
    public Vec3 multiply(double x, double y, double z) { return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z); }
    /** add(x, y, z). */
    public Vec3 m_82520_(double a0, double a1, double a2) { return new Vec3(f_82479_ + a0, f_82480_ + a1, f_82481_ + a2); }
    /** dot(other). */
    public double m_82526_(Vec3 a0) { return f_82479_ * a0.f_82479_ + f_82480_ * a0.f_82480_ + f_82481_ * a0.f_82481_; }
    /** cross(other). */
    public Vec3 cross(Vec3 o) {
        return new Vec3(f_82480_ * o.f_82481_ - f_82481_ * o.f_82480_, f_82481_ * o.f_82479_ - f_82479_ * o.f_82481_, f_82479_ * o.f_82480_ - f_82480_ * o.f_82479_);
    }
    /** normalize(): the unit vector, or zero for a (near) zero vector. */
    public Vec3 m_82541_() {
        double len = m_82553_();
        return len < 1.0E-4 ? ZERO : new Vec3(f_82479_ / len, f_82480_ / len, f_82481_ / len);
    }
    /** subtract(other). */
    public Vec3 m_82546_(Vec3 a0) { return m_82520_(-a0.f_82479_, -a0.f_82480_, -a0.f_82481_); }
    /** subtract(x, y, z). */
    public Vec3 subtract(double x, double y, double z) { return m_82520_(-x, -y, -z); }
    /** add(other). */
    public Vec3 m_82549_(Vec3 a0) { return m_82520_(a0.f_82479_, a0.f_82480_, a0.f_82481_); }
    /** length(). */
    public double m_82553_() { return Math.sqrt(lengthSqr()); }
    /** lengthSqr(). */
    public double lengthSqr() { return f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_; }
    /** horizontalDistance(). */
    public double horizontalDistance() { return Math.sqrt(f_82479_ * f_82479_ + f_82481_ * f_82481_); }
    /** distanceTo(other). */
    public double m_82554_(Vec3 a0) { return Math.sqrt(m_82557_(a0)); }
    /** distanceToSqr(other). */
    public double m_82557_(Vec3 a0) {
        double dx = a0.f_82479_ - f_82479_, dy = a0.f_82480_ - f_82480_, dz = a0.f_82481_ - f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }
    /** distanceToSqr(x, y, z). */
    public double distanceToSqr(double x, double y, double z) { return m_82557_(new Vec3(x, y, z)); }
    /** lerp(to, delta). */
    public Vec3 m_165921_(Vec3 a0, double a1) {
        return new Vec3(f_82479_ + (a0.f_82479_ - f_82479_) * a1, f_82480_ + (a0.f_82480_ - f_82480_) * a1, f_82481_ + (a0.f_82481_ - f_82481_) * a1);
    }
    /** reverse(). */
    public Vec3 reverse() { return m_82490_(-1); }

    @Override public double x() { return f_82479_; }
    @Override public double y() { return f_82480_; }
    @Override public double z() { return f_82481_; }

    @Override public boolean equals(Object o) {
        return o instanceof Vec3 v && Double.compare(v.f_82479_, f_82479_) == 0
                && Double.compare(v.f_82480_, f_82480_) == 0 && Double.compare(v.f_82481_, f_82481_) == 0;
    }
    @Override public int hashCode() { return java.util.Objects.hash(f_82479_, f_82480_, f_82481_); }
    @Override public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}
