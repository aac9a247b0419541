// Stand-in for Minecraft/Forge (not the real game): a plain FenceGateBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** A fence gate. */
public class FenceGateBlock extends Block {
    /**
     * Registers no facing, open, powered or in-wall states, unlike the game.
     */
    public FenceGateBlock(Block.Properties properties) { super(properties); }
}
