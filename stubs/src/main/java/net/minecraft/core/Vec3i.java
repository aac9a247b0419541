// Stand-in for Minecraft/Forge (not the real game): a plain Vec3i that lets Havoc run here.
package net.minecraft.core;

/** An integer vector (BlockPos's base). Equal when x, y and z are equal. */
public class Vec3i implements Comparable<Vec3i> {
    protected int x;
    protected int y;
    protected int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getX. */
    public int m_123341_() { return x; }
    /** getY. */
    public int m_123342_() { return y; }
    /** getZ. */
    public int m_123343_() { return z; }

    /** distManhattan(other). */
    public int m_123333_(Vec3i a0) {
        return Math.abs(a0.x - x) + Math.abs(a0.y - y) + Math.abs(a0.z - z);
    }

    /** distSqr(other). */
    public double distSqr(Vec3i o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }


    @Override public boolean equals(Object o) {
        return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z;
    }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    @Override public int compareTo(Vec3i o) {
        if (y != o.y) return Integer.compare(y, o.y);
        if (z != o.z) return Integer.compare(z, o.z);
        return Integer.compare(x, o.x);
    }
    /**
     * Minecraft prints this through Guava's toStringHelper, as the class name with x=, y= and z=
     * fields; this gives only the bracketed numbers.
     */
    @Override public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
