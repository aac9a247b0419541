// Stand-in for Minecraft/Forge (not the real game): a plain ComposterBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** A composter. */
public class ComposterBlock extends Block {
    /**
     * No level property here, unlike the game's composter.
     */
    public ComposterBlock(Block.Properties properties) { super(properties); }
}
