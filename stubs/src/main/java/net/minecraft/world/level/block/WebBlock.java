// Stand-in for Minecraft/Forge (not the real game): a plain WebBlock that lets Havoc run here.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** A cobweb: no collision, but an entity inside it is held to a crawl. */
public class WebBlock extends Block {
    public WebBlock(Block.Properties properties) { super(properties); }

    public WebBlock() { this(Block.Properties.of().noCollission().strength(4.0F)); }

    /** entityInside: the entity's next move keeps a quarter of its sideways speed and a twentieth of its vertical. */
    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        entity.makeStuckInBlock(state, new Vec3(0.25, 0.05, 0.25));
    }
}
