// Stand-in for Minecraft/Forge (not the real game): a plain ClipContext that lets Havoc run here.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Ray cast parameters: the segment, which block shape and which fluids stop it, and who asks. */
public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final ClipContext.Block block;
    private final ClipContext.Fluid fluid;
    private final CollisionContext collisionContext;

    public ClipContext(Vec3 a0, Vec3 a1, ClipContext.Block a2, ClipContext.Fluid a3, Entity a4) {
        this.from = a0;
        this.to = a1;
        this.block = a2;
        this.fluid = a3;
        this.collisionContext = CollisionContext.of(a4);
    }

    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }
    public CollisionContext collisionContext() { return collisionContext; }

    /** The shape of the block that stops the ray. */
    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
        return switch (block) {
            // FALLDAMAGE_RESETTING takes the collision shape; the game returns a full block only
            // for fall-damage-resetting blocks.
            case COLLIDER, FALLDAMAGE_RESETTING -> state.m_60812_(level, pos);
            // VISUAL takes the outline shape, not the visual shape.
            case OUTLINE, VISUAL -> state.m_60808_(level, pos);
        };
    }

    /** The shape of the fluid that stops the ray: its height (amount / 9) when the mode counts it. */
    public VoxelShape getFluidShape(FluidState state, BlockGetter level, BlockPos pos) {
        if (!fluid.canPick(state)) return Shapes.empty();
        // The height is amount / 9 even with the same fluid above, where the game gives a full
        // block.
        return Shapes.box(0, 0, 0, 1, state.getAmount() / 9.0, 1);
    }

    /** Which block shape stops the ray. */
    public enum Block {
        COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING;
    }

    /** Which fluids stop the ray. */
    public enum Fluid {
        NONE, SOURCE_ONLY, ANY, WATER;

        /** Whether this mode stops at the fluid. */
        public boolean canPick(FluidState state) {
            return switch (this) {
                case NONE -> false;
                case SOURCE_ONLY -> state.m_76170_();
                case ANY -> !state.m_76178_();
                case WATER -> state.m_205070_(FluidTags.f_13131_);
            };
        }
    }
}
