// Stand-in for Minecraft/Forge (not the real game): a plain RedStoneWireBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** Redstone dust. */
public class RedStoneWireBlock extends Block {
    /**
     * Registers no power or side states, unlike the game.
     */
    public RedStoneWireBlock(Block.Properties properties) { super(properties); }
}
