// Stand-in for Minecraft/Forge (not the real game): a plain BlockHitResult that lets Havoc run here.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** A ray hit on a block face, or a miss that ends at location. */
public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean inside;
    private final boolean miss;

    public BlockHitResult(Vec3 a0, Direction a1, BlockPos a2, boolean a3) { this(false, a0, a1, a2, a3); }

    private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        super(location);
        this.miss = miss;
        this.direction = direction;
        this.blockPos = pos;
        this.inside = inside;
    }

    /** miss(location, face, pos). */
    public static BlockHitResult miss(Vec3 location, Direction face, BlockPos pos) {
        return new BlockHitResult(true, location, face, pos, false);
    }

    /** getBlockPos. */
    public BlockPos m_82425_() { return blockPos; }
    /** getDirection: the face hit. */
    public Direction m_82434_() { return direction; }
    /** isInside. */
    public boolean isInside() { return inside; }
    /** withPosition(pos). */
    public BlockHitResult withPosition(BlockPos pos) { return new BlockHitResult(miss, location, direction, pos, inside); }

    @Override public HitResult.Type m_6662_() { return miss ? HitResult.Type.MISS : HitResult.Type.BLOCK; }

    @Override public String toString() { return "BlockHitResult[" + m_6662_() + " " + blockPos + " " + direction + " at " + location + "]"; }
}
