// Stand-in for Minecraft/Forge (not the real game): a plain CaveVinesPlantBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** Cave vines (the body). */
public class CaveVinesPlantBlock extends Block {
    /**
     * No berries property here, unlike the game's vine body.
     */
    public CaveVinesPlantBlock(Block.Properties properties) { super(properties); }
}
