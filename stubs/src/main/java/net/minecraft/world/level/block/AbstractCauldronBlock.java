// Stand-in for Minecraft/Forge (not the real game): a plain AbstractCauldronBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** Cauldrons (plain: a block). */
public abstract class AbstractCauldronBlock extends Block {
    /**
     * Adds nothing to Block in this stub; Minecraft's cauldrons also handle filling and emptying.
     */
    public AbstractCauldronBlock(Block.Properties properties) { super(properties); }
}
