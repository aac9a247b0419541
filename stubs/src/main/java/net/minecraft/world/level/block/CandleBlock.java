// Stand-in for Minecraft/Forge (not the real game): a plain CandleBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** A candle. */
public class CandleBlock extends Block {
    /**
     * Registers no candles or lit property, unlike the game.
     */
    public CandleBlock(Block.Properties properties) { super(properties); }
}
