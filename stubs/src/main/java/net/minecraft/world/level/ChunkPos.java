// Stand-in for Minecraft/Forge (not the real game): a plain ChunkPos that lets Havoc run here.
package net.minecraft.world.level;

/** Chunk coordinates (16x16 block columns). Packed as x in the low 32 bits, z in the high 32 bits. */
public class ChunkPos {
    /** x. */
    public final int f_45578_;
    /** z. */
    public final int f_45579_;

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
    }

    /** asLong(x, z). */
    public static long m_45589_(int a0, int a1) { return (a0 & 0xFFFFFFFFL) | ((a1 & 0xFFFFFFFFL) << 32); }
    /** getX(packed). */
    public static int m_45592_(long a0) { return (int) a0; }
    /** getZ(packed). */
    public static int m_45602_(long a0) { return (int) (a0 >>> 32); }
    /** toLong(). */
    public long toLong() { return m_45589_(f_45578_, f_45579_); }
    /** getMinBlockX(). */
    public int m_45604_() { return f_45578_ << 4; }
    /** getMinBlockZ(). */
    public int m_45605_() { return f_45579_ << 4; }
    /** getMaxBlockX(). */
    public int getMaxBlockX() { return (f_45578_ << 4) + 15; }
    /** getMaxBlockZ(). */
    public int getMaxBlockZ() { return (f_45579_ << 4) + 15; }
    /** getMiddleBlockX(): min x + 8. */
    public int m_151390_() { return (f_45578_ << 4) + 8; }
    /** getMiddleBlockZ(): min z + 8. */
    public int m_151393_() { return (f_45579_ << 4) + 8; }

    @Override public boolean equals(Object o) { return o instanceof ChunkPos c && c.f_45578_ == f_45578_ && c.f_45579_ == f_45579_; }
    /**
     * 31 * x + z here; the game's ChunkPos mixes each coordinate through a multiply-and-add step
     * and XORs the two, so hash values differ.
     */
    @Override public int hashCode() { return 31 * f_45578_ + f_45579_; }
    @Override public String toString() { return "[" + f_45578_ + ", " + f_45579_ + "]"; }
}
