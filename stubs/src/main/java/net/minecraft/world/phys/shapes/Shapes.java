// Stand-in for Minecraft/Forge (not the real game): a plain Shapes that lets Havoc run here.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

/** Shape factory: the empty shape, the full cube, boxes. */
public class Shapes {
    private static final VoxelShape EMPTY = new Box(List.of());
    private static final VoxelShape BLOCK = new Box(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    /** block(): the full cube. */
    public static VoxelShape m_83144_() { return BLOCK; }

    /** empty(). */
    public static VoxelShape empty() { return EMPTY; }

    /** box(minX, minY, minZ, maxX, maxY, maxZ) in block-local 0..1 coordinates. */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Swapped min and max corners are sorted silently by AABB here; Minecraft's Shapes.box
        // throws IllegalArgumentException for them.
        return new Box(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    /** or(a, b): both shapes together. */
    public static VoxelShape or(VoxelShape a, VoxelShape b) {
        java.util.List<AABB> all = new java.util.ArrayList<>(a.toAabbs());
        all.addAll(b.toAabbs());
        return new Box(all);
    }


    private static final class Box extends VoxelShape {
        Box(List<AABB> boxes) { super(boxes); }
    }
}
