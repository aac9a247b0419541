// Stand-in for Minecraft/Forge (not the real game): a plain FarmBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** Farmland: the block crops are planted on. */
public class FarmBlock extends Block {
    public FarmBlock(Block.Properties properties) { super(properties); }
    public FarmBlock() { this(Block.Properties.of()); }
}
