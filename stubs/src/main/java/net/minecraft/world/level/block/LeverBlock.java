// Stand-in for Minecraft/Forge (not the real game): a plain LeverBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** A lever. */
public class LeverBlock extends Block {
    /**
     * Registers no face, facing or powered states, unlike the game.
     */
    public LeverBlock(Block.Properties properties) { super(properties); }
}
