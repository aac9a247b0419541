// Stand-in for Minecraft/Forge (not the real game): a plain ButtonBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** A button. */
public class ButtonBlock extends Block {
    /**
     * Registers no facing or powered state, unlike the game's button.
     */
    public ButtonBlock(Block.Properties properties) { super(properties); }
}
