// Stand-in for Minecraft/Forge (not the real game): a plain Direction that lets Havoc run here.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

/** The six faces, in the order DOWN, UP, NORTH, SOUTH, WEST, EAST. */
public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final Vec3i normal;

    Direction(int x, int y, int z) {
        this.normal = new Vec3i(x, y, z);
    }

    /** getNearest(dx, dy, dz): the face whose normal points most along the vector. */
    public static Direction m_122366_(double a0, double a1, double a2) {
        Direction best = NORTH;
        // Starting below every dot product means a zero vector picks DOWN, the first face.
        // Minecraft starts from Float.MIN_VALUE, so there a zero vector gives NORTH. Ties go to
        // the earlier face in both.
        double bestDot = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = a0 * d.normal.x + a1 * d.normal.y + a2 * d.normal.z;
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    /** getOpposite. */
    public Direction m_122424_() {
        return switch (this) {
            case DOWN -> UP;
            case UP -> DOWN;
            case NORTH -> SOUTH;
            case SOUTH -> NORTH;
            case WEST -> EAST;
            case EAST -> WEST;
        };
    }

    /** getClockWise (seen from above): north, east, south, west. Vertical faces have none. */
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /** getCounterClockWise. */
    public Direction getCounterClockWise() { return m_122427_().m_122424_(); }

    /** getStepX. */
    public int m_122429_() { return normal.x; }
    /** getStepY. */
    public int m_122430_() { return normal.y; }
    /** getStepZ. */
    public int m_122431_() { return normal.z; }
    /** getNormal. */
    public Vec3i getNormal() { return normal; }
    /** getName: "down", "up", "north", ... */
    public String m_122433_() { return name().toLowerCase(java.util.Locale.ROOT); }

    @Override public String toString() { return m_122433_(); }

    /** The horizontal and the vertical faces. */
    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

        private final List<Direction> faces;

        Plane(Direction... faces) { this.faces = List.of(faces); }

        public boolean test(Direction d) { return faces.contains(d); }
        public Iterator<Direction> iterator() { return faces.iterator(); }
    }
}
