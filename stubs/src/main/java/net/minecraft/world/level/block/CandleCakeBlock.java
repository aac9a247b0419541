// Stand-in for Minecraft/Forge (not the real game): a plain CandleCakeBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** A cake with a candle. */
public class CandleCakeBlock extends Block {
    /**
     * No lit property here, unlike the game's candle cake.
     */
    public CandleCakeBlock(Block.Properties properties) { super(properties); }
}
