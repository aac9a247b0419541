// Stand-in for Minecraft/Forge (not the real game): a plain TntBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** TNT. */
public class TntBlock extends Block {
    /**
     * Registers no unstable state, unlike the game.
     */
    public TntBlock(Block.Properties properties) { super(properties); }
}
