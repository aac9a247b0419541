// Stand-in for Minecraft/Forge (not the real game): a plain BlockPos that lets Havoc run here.
package net.minecraft.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import net.minecraft.world.phys.Vec3;

/**
 * A block position. Packed into a long as 26 bits x, 26 bits z and 12 bits y (x highest, y lowest).
 */
public class BlockPos extends Vec3i {
    /** ZERO. */
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int a0, int a1, int a2) { super(a0, a1, a2); }

    /** getX(packed). */
    public static int m_121983_(long a0) { return (int) (a0 >> 38); }
    /** getY(packed). */
    public static int m_122008_(long a0) { return (int) (a0 << 52 >> 52); }
    /** getZ(packed). */
    public static int m_122015_(long a0) { return (int) (a0 << 26 >> 38); }

    /** asLong(x, y, z). */
    public static long m_121882_(int a0, int a1, int a2) {
        return ((a0 & 0x3FFFFFFL) << 38) | ((a2 & 0x3FFFFFFL) << 12) | (a1 & 0xFFFL);
    }

    /** of(packed). */
    public static BlockPos of(long packed) { return new BlockPos(m_121983_(packed), m_122008_(packed), m_122015_(packed)); }

    /** betweenClosed(a, b): every position of the box, x fastest, through one reused mutable cursor. */
    public static Iterable<BlockPos> m_121940_(BlockPos a0, BlockPos a1) {
        int minX = Math.min(a0.x, a1.x), minY = Math.min(a0.y, a1.y), minZ = Math.min(a0.z, a1.z);
        int sx = Math.max(a0.x, a1.x) - minX + 1, sy = Math.max(a0.y, a1.y) - minY + 1, sz = Math.max(a0.z, a1.z) - minZ + 1;
        long total = (long) sx * sy * sz;
        return () -> new Iterator<>() {
            private final MutableBlockPos cursor = new MutableBlockPos();
            private long index;

            @Override public boolean hasNext() { return index < total; }

            @Override public BlockPos next() {
                if (index >= total) throw new NoSuchElementException();
                int i = (int) (index % sx);
                long rest = index / sx;
                int j = (int) (rest % sy);
                int k = (int) (rest / sy);
                index++;
                return cursor.m_122178_(minX + i, minY + j, minZ + k);
            }
        };
    }

    /** containing(pos): the block holding the point. */
    public static BlockPos m_274446_(Position a0) { return m_274561_(a0.x(), a0.y(), a0.z()); }

    /** containing(x, y, z). */
    public static BlockPos m_274561_(double a0, double a1, double a2) {
        return new BlockPos((int) Math.floor(a0), (int) Math.floor(a1), (int) Math.floor(a2));
    }

    /** relative(dir). */
    public BlockPos m_121945_(Direction a0) { return m_5484_(a0, 1); }
    /** relative(dir, n). */
    public BlockPos m_5484_(Direction a0, int a1) {
        // A new object is returned even when n is 0, where Minecraft returns this same position;
        // the two are equal either way, so only identity checks (==) see the difference.
        return m_7918_(a0.m_122429_() * a1, a0.m_122430_() * a1, a0.m_122431_() * a1);
    }
    /** above(). */
    public BlockPos m_7494_() { return m_6630_(1); }
    /** above(n). */
    public BlockPos m_6630_(int a0) { return m_7918_(0, a0, 0); }
    /** below(). */
    public BlockPos m_7495_() { return m_7918_(0, -1, 0); }
    /** below(n). */
    public BlockPos below(int n) { return m_7918_(0, -n, 0); }
    /** offset(dx, dy, dz): a new position. */
    public BlockPos m_7918_(int a0, int a1, int a2) { return new BlockPos(x + a0, y + a1, z + a2); }
    /** immutable(). */
    public BlockPos m_7949_() { return this; }
    /** atY(y). */
    public BlockPos m_142448_(int a0) { return new BlockPos(x, a0, z); }
    /** asLong(). */
    public long m_121878_() { return m_121882_(x, y, z); }
    /** getCenter(). */
    public Vec3 m_252807_() { return Vec3.m_82512_(this); }

    public BlockPos() { super(0, 0, 0); }

    /** A position that can be moved (a cursor); immutable() copies it. */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {}
        public MutableBlockPos(int a0, int a1, int a2) { super(a0, a1, a2); }

        /** set(x, y, z). */
        public BlockPos.MutableBlockPos m_122178_(int a0, int a1, int a2) {
            x = a0;
            y = a1;
            z = a2;
            return this;
        }
        /** set(packed). */
        public BlockPos.MutableBlockPos m_122188_(long a0) { return m_122178_(m_121983_(a0), m_122008_(a0), m_122015_(a0)); }
        /** setWithOffset(base, dx, dy, dz). */
        public BlockPos.MutableBlockPos m_122154_(Vec3i a0, int a1, int a2, int a3) {
            return m_122178_(a0.m_123341_() + a1, a0.m_123342_() + a2, a0.m_123343_() + a3);
        }
        /** set(other). */
        public BlockPos.MutableBlockPos set(Vec3i v) { return m_122178_(v.m_123341_(), v.m_123342_(), v.m_123343_()); }
        /** move(dir): this cursor one step along dir. */
        public BlockPos.MutableBlockPos move(Direction d) { return m_122178_(x + d.m_122429_(), y + d.m_122430_(), z + d.m_122431_()); }
        @Override public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
