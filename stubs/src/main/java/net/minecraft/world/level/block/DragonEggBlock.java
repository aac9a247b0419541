// Stand-in for Minecraft/Forge (not the real game): a plain DragonEggBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** The dragon egg. */
public class DragonEggBlock extends FallingBlock {
    /**
     * Never teleports when hit or used, unlike the game's egg.
     */
    public DragonEggBlock(Block.Properties properties) { super(properties); }
}
