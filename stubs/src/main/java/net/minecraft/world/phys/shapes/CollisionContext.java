// Stand-in for Minecraft/Forge (not the real game): a plain CollisionContext that lets Havoc run here.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

/** Who asks for a collision shape. */
public interface CollisionContext {
    /** isAbove(shape, pos, canAscend): whether the asker stands above the shape's top at pos. */
    boolean m_6513_(VoxelShape a0, BlockPos a1, boolean a2);

    /** empty(): a context with no entity (never above anything). */
    static CollisionContext empty() { return new EntityCollisionContext(null); }

    /** of(entity). */
    static CollisionContext of(Entity entity) { return new EntityCollisionContext(entity); }
}
