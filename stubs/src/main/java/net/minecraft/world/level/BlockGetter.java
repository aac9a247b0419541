// Stand-in for Minecraft/Forge (not the real game): a plain BlockGetter that lets Havoc run here.
package net.minecraft.world.level;

import java.util.function.BiFunction;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Read access to blocks, and the ray cast over them. */
public interface BlockGetter extends LevelHeightAccessor {
    /** getBlockState(pos). */
    BlockState m_8055_(BlockPos a0);

    /** getFluidState(pos): the fluid of the block there. */
    default FluidState m_6425_(BlockPos a0) { return m_8055_(a0).m_60819_(); }

    /** getBlockEntity(pos), or null. */
    default BlockEntity getBlockEntity(BlockPos pos) { return null; }

    /**
     * clip(context): walks the blocks along the segment and returns the first hit of a block shape
     * (the context says which shape) or fluid (the context says which fluids); a miss ends at `to`.
     */
    default BlockHitResult m_45547_(ClipContext a0) {
        return m_151361_(a0.getFrom(), a0.getTo(), a0, (ctx, pos) -> {
            BlockState state = m_8055_(pos);
            FluidState fluid = m_6425_(pos);
            VoxelShape blockShape = ctx.getBlockShape(state, this, pos);
            BlockHitResult blockHit = blockShape.m_83281_() ? null : blockShape.m_83220_(ctx.getFrom(), ctx.getTo(), pos);
            VoxelShape fluidShape = ctx.getFluidShape(fluid, this, pos);
            BlockHitResult fluidHit = fluidShape.m_83281_() ? null : fluidShape.m_83220_(ctx.getFrom(), ctx.getTo(), pos);
            if (blockHit == null) return fluidHit;
            if (fluidHit == null) return blockHit;
            double b = ctx.getFrom().m_82557_(blockHit.m_82450_());
            double f = ctx.getFrom().m_82557_(fluidHit.m_82450_());
            return b <= f ? blockHit : fluidHit;
        }, ctx -> {
            Vec3 d = ctx.getFrom().m_82546_(ctx.getTo());
            return BlockHitResult.miss(ctx.getTo(), Direction.m_122366_(d.f_82479_, d.f_82480_, d.f_82481_), BlockPos.m_274446_(ctx.getTo()));
        });
    }

    /**
     * traverseBlocks(from, to, context, hitFn, missFn): visits each block the segment passes
     * through, in order from `from`; returns the first non-null hitFn result, else missFn's.
     */
    static <T, C> T m_151361_(Vec3 a0, Vec3 a1, C a2, BiFunction<C, BlockPos, T> a3, Function<C, T> a4) {
        if (a0.equals(a1)) return a4.apply(a2);
        double x = a0.f_82479_, y = a0.f_82480_, z = a0.f_82481_;
        double dx = a1.f_82479_ - x, dy = a1.f_82480_ - y, dz = a1.f_82481_ - z;
        int bx = (int) Math.floor(x), by = (int) Math.floor(y), bz = (int) Math.floor(z);
        int ex = (int) Math.floor(a1.f_82479_), ey = (int) Math.floor(a1.f_82480_), ez = (int) Math.floor(a1.f_82481_);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(bx, by, bz);
        T first = a3.apply(a2, pos);
        if (first != null) return first;
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / dx;
        double tdy = sy == 0 ? Double.MAX_VALUE : sy / dy;
        double tdz = sz == 0 ? Double.MAX_VALUE : sz / dz;
        double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? 1 - (x - Math.floor(x)) : x - Math.floor(x));
        double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? 1 - (y - Math.floor(y)) : y - Math.floor(y));
        double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? 1 - (z - Math.floor(z)) : z - Math.floor(z));
        // The step count is fixed by the start and end block coordinates; the game's traversal
        // nudges both ends outward by 1e-7 and loops while any boundary parameter stays at most 1.
        int steps = Math.abs(ex - bx) + Math.abs(ey - by) + Math.abs(ez - bz);
        for (int i = 0; i < steps; i++) {
            // Ties step the earlier axis, x before y before z; the game's traversal steps the
            // later one.
            if (tx <= ty && tx <= tz) {
                bx += sx;
                tx += tdx;
            } else if (ty <= tz) {
                by += sy;
                ty += tdy;
            } else {
                bz += sz;
                tz += tdz;
            }
            T r = a3.apply(a2, pos.m_122178_(bx, by, bz));
            if (r != null) return r;
        }
        return a4.apply(a2);
    }
}
