// Stand-in for Minecraft/Forge (not the real game): a plain VoxelShape that lets Havoc run here.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A block shape: a list of boxes in block-local coordinates (0..1); empty when it has none. */
public abstract class VoxelShape {
    protected final List<AABB> boxes;

    protected VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    /** toAabbs(). */
    public List<AABB> toAabbs() { return boxes; }

    /** bounds(): the box around every part; throws for an empty shape. */
    public AABB m_83215_() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB b = boxes.get(0);
        for (AABB a : boxes) b = b.m_82367_(a);
        return b;
    }

    /** max(Y) of the shape, or -infinity when empty. */
    public double maxY() {
        double m = Double.NEGATIVE_INFINITY;
        for (AABB a : boxes) m = Math.max(m, a.f_82292_);
        return m;
    }

    /** clip(from, to, pos): the first hit of the segment on the shape placed at pos, or null. */
    public BlockHitResult m_83220_(Vec3 a0, Vec3 a1, BlockPos a2) {
        AABB.Hit best = null;
        for (AABB box : boxes) {
            AABB.Hit h = box.m_82338_(a2).clipHit(a0, a1);
            if (h != null && (best == null || h.t() < best.t())) best = h;
        }
        if (best == null) return null;
        if (best.face() == null) {
            // The start lies inside the shape.
            Vec3 d = a0.m_82546_(a1);
            return new BlockHitResult(best.point(), net.minecraft.core.Direction.m_122366_(d.f_82479_, d.f_82480_, d.f_82481_), a2, true);
        }
        return new BlockHitResult(best.point(), best.face(), a2, false);
    }

    /** isEmpty(). */
    public boolean m_83281_() { return boxes.isEmpty(); }

    @Override public String toString() { return "VoxelShape" + boxes; }
}
