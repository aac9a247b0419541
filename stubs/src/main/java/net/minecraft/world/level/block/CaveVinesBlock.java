// Stand-in for Minecraft/Forge (not the real game): a plain CaveVinesBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** Cave vines (the tip). */
public class CaveVinesBlock extends Block {
    /**
     * No age or berries property here, unlike the game.
     */
    public CaveVinesBlock(Block.Properties properties) { super(properties); }
}
