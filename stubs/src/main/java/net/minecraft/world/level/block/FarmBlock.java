// Stand-in for Minecraft/Forge (not the real game): a plain FarmBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** Farmland: the tilled block crops are planted on, a little lower than a full block. */
public class FarmBlock extends Block {
    /**
     * Registers no moisture state, unlike the game's farmland.
     */
    public FarmBlock(Properties p) { super(p); }
}
