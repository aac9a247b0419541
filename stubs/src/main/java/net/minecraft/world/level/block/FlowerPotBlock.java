// Stand-in for Minecraft/Forge (not the real game): a plain FlowerPotBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** A flower pot (empty or potted). */
public class FlowerPotBlock extends Block {
    /**
     * Keeps no potted plant, unlike the game's pot.
     */
    public FlowerPotBlock(Block.Properties properties) { super(properties); }
}
