// Stand-in for Minecraft/Forge (not the real game): a plain FallingBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** A block that falls when unsupported (sand, gravel, anvils). */
public class FallingBlock extends Block {
    /**
     * Nothing here makes the block fall, unlike the game.
     */
    public FallingBlock(Block.Properties properties) { super(properties); }
}
