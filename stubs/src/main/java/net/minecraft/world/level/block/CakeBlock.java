// Stand-in for Minecraft/Forge (not the real game): a plain CakeBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** A cake. */
public class CakeBlock extends Block {
    /**
     * Registers no bites property, unlike the game's cake.
     */
    public CakeBlock(Block.Properties properties) { super(properties); }
}
