// Stand-in for Minecraft/Forge (not the real game): a plain AABB that lets Havoc run here.
package net.minecraft.world.phys;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** An immutable axis-aligned box; the constructors sort the corners. */
public class AABB {
    /** minX. */
    public final double f_82288_;
    /** minY. */
    public final double f_82289_;
    /** minZ. */
    public final double f_82290_;
    /** maxX. */
    public final double f_82291_;
    /** maxY. */
    public final double f_82292_;
    /** maxZ. */
    public final double f_82293_;

    /** The unit cube of the block. */
    public AABB(BlockPos a0) {
        this(a0.m_123341_(), a0.m_123342_(), a0.m_123343_(), a0.m_123341_() + 1, a0.m_123342_() + 1, a0.m_123343_() + 1);
    }

    public AABB(double a0, double a1, double a2, double a3, double a4, double a5) {
        f_82288_ = Math.min(a0, a3);
        f_82289_ = Math.min(a1, a4);
        f_82290_ = Math.min(a2, a5);
        f_82291_ = Math.max(a0, a3);
        f_82292_ = Math.max(a1, a4);
        f_82293_ = Math.max(a2, a5);
    }

    public AABB(Vec3 a0, Vec3 a1) { this(a0.f_82479_, a0.f_82480_, a0.f_82481_, a1.f_82479_, a1.f_82480_, a1.f_82481_); }

    /** move(pos). */
    public AABB m_82338_(BlockPos a0) { return m_82386_(a0.m_123341_(), a0.m_123342_(), a0.m_123343_()); }
    /** minmax(other): the box holding both. */
    public AABB m_82367_(AABB a0) {
        return new AABB(Math.min(f_82288_, a0.f_82288_), Math.min(f_82289_, a0.f_82289_), Math.min(f_82290_, a0.f_82290_),
                Math.max(f_82291_, a0.f_82291_), Math.max(f_82292_, a0.f_82292_), Math.max(f_82293_, a0.f_82293_));
    }
    /** intersect(other): the overlap. */
    public AABB intersect(AABB o) {
        return new AABB(Math.max(f_82288_, o.f_82288_), Math.max(f_82289_, o.f_82289_), Math.max(f_82290_, o.f_82290_),
                Math.min(f_82291_, o.f_82291_), Math.min(f_82292_, o.f_82292_), Math.min(f_82293_, o.f_82293_));
    }
    /** expandTowards(v): grows the side the vector points to. */
    public AABB m_82369_(Vec3 a0) { return expandTowards(a0.f_82479_, a0.f_82480_, a0.f_82481_); }
    /** expandTowards(x, y, z). */
    public AABB expandTowards(double x, double y, double z) {
        return new AABB(f_82288_ + Math.min(0, x), f_82289_ + Math.min(0, y), f_82290_ + Math.min(0, z),
                f_82291_ + Math.max(0, x), f_82292_ + Math.max(0, y), f_82293_ + Math.max(0, z));
    }

    /** clip(from, to): where the segment enters the box through a face; empty when it misses or starts inside. */
    public Optional<Vec3> m_82371_(Vec3 a0, Vec3 a1) {
        // clipHit and its Hit record exist only in this stub; the game's AABB has neither, so
        // callers of them would not build against it.
        Hit h = clipHit(a0, a1);
        return h == null || h.face == null ? Optional.empty() : Optional.of(h.point);
    }

    /** A segment hit: the point, the face crossed (null when the start is inside) and the fraction along. */
    public record Hit(Vec3 point, Direction face, double t) {}

    /** The segment's first entry into the box (slab method), or null; a start inside hits at t = 0. */
    public Hit clipHit(Vec3 from, Vec3 to) {
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - o[0], to.f_82480_ - o[1], to.f_82481_ - o[2]};
        double[] min = {f_82288_, f_82289_, f_82290_};
        double[] max = {f_82291_, f_82292_, f_82293_};
        double tMin = 0, tMax = 1;
        int axis = -1;
        boolean negative = false;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-12) {
                if (o[i] < min[i] || o[i] > max[i]) return null;
                continue;
            }
            double t1 = (min[i] - o[i]) / d[i], t2 = (max[i] - o[i]) / d[i];
            boolean enterMin = t1 <= t2;
            double near = Math.min(t1, t2), far = Math.max(t1, t2);
            if (near > tMin) {
                tMin = near;
                axis = i;
                negative = enterMin;
            }
            tMax = Math.min(tMax, far);
            if (tMin > tMax) return null;
        }
        Direction face = null;
        if (axis >= 0) {
            face = switch (axis) {
                case 0 -> negative ? Direction.WEST : Direction.EAST;
                case 1 -> negative ? Direction.DOWN : Direction.UP;
                default -> negative ? Direction.NORTH : Direction.SOUTH;
            };
        }
        return new Hit(new Vec3(o[0] + d[0] * tMin, o[1] + d[1] * tMin, o[2] + d[2] * tMin), face, tMin);
    }

    /** inflate(x, y, z): grows every side. */
    public AABB m_82377_(double a0, double a1, double a2) {
        return new AABB(f_82288_ - a0, f_82289_ - a1, f_82290_ - a2, f_82291_ + a0, f_82292_ + a1, f_82293_ + a2);
    }
    /** deflate(amount). */
    public AABB deflate(double a) { return m_82400_(-a); }
    /** intersects(other): the boxes overlap (touching faces do not count). */
    public boolean m_82381_(AABB a0) {
        return f_82288_ < a0.f_82291_ && f_82291_ > a0.f_82288_ && f_82289_ < a0.f_82292_ && f_82292_ > a0.f_82289_
                && f_82290_ < a0.f_82293_ && f_82293_ > a0.f_82290_;
    }
    /** contains(point). */
    public boolean contains(Vec3 p) { return contains(p.f_82479_, p.f_82480_, p.f_82481_); }
    /** contains(x, y, z): min inclusive, max exclusive. */
    public boolean contains(double x, double y, double z) {
        return x >= f_82288_ && x < f_82291_ && y >= f_82289_ && y < f_82292_ && z >= f_82290_ && z < f_82293_;
    }
    /** move(v). */
    public AABB m_82383_(Vec3 a0) { return m_82386_(a0.f_82479_, a0.f_82480_, a0.f_82481_); }
    /** move(dx, dy, dz). */
    public AABB m_82386_(double a0, double a1, double a2) {
        return new AABB(f_82288_ + a0, f_82289_ + a1, f_82290_ + a2, f_82291_ + a0, f_82292_ + a1, f_82293_ + a2);
    }
    /** getCenter(). */
    public Vec3 m_82399_() { return new Vec3((f_82288_ + f_82291_) / 2, (f_82289_ + f_82292_) / 2, (f_82290_ + f_82293_) / 2); }
    /** inflate(amount). */
    public AABB m_82400_(double a0) { return m_82377_(a0, a0, a0); }
    /** distanceToSqr(point): squared distance from the point to the box (0 inside). */
    public double m_272282_(Vec3 a0) {
        double dx = Math.max(Math.max(f_82288_ - a0.f_82479_, a0.f_82479_ - f_82291_), 0);
        double dy = Math.max(Math.max(f_82289_ - a0.f_82480_, a0.f_82480_ - f_82292_), 0);
        double dz = Math.max(Math.max(f_82290_ - a0.f_82481_, a0.f_82481_ - f_82293_), 0);
        return dx * dx + dy * dy + dz * dz;
    }
    /** getXsize / getYsize / getZsize. */
    public double getXsize() { return f_82291_ - f_82288_; }
    public double getYsize() { return f_82292_ - f_82289_; }
    public double getZsize() { return f_82293_ - f_82290_; }

    @Override public boolean equals(Object o) {
        return o instanceof AABB b && b.f_82288_ == f_82288_ && b.f_82289_ == f_82289_ && b.f_82290_ == f_82290_
                && b.f_82291_ == f_82291_ && b.f_82292_ == f_82292_ && b.f_82293_ == f_82293_;
    }
    @Override public int hashCode() { return java.util.Objects.hash(f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_); }
    @Override public String toString() {
        return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]";
    }
}
