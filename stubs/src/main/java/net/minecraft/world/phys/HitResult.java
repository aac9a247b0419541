// Stand-in for Minecraft/Forge (not the real game): a plain HitResult that lets Havoc run here.
package net.minecraft.world.phys;

/** Where a ray hit (or ended). */
public abstract class HitResult {
    protected final Vec3 location;

    protected HitResult(Vec3 location) { this.location = location; }

    /** getType. */
    public abstract HitResult.Type m_6662_();

    /** getLocation. */
    public Vec3 m_82450_() { return location; }

    /** The kind of hit. */
    public enum Type {
        MISS, BLOCK, ENTITY;
    }
}
