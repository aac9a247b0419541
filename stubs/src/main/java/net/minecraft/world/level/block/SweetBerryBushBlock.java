// Stand-in for Minecraft/Forge (not the real game): a plain SweetBerryBushBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** A sweet berry bush. */
public class SweetBerryBushBlock extends Block {
    /**
     * Registers no age state, unlike the game.
     */
    public SweetBerryBushBlock(Block.Properties properties) { super(properties); }
}
