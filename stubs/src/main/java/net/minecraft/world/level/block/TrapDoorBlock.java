// Stand-in for Minecraft/Forge (not the real game): a plain TrapDoorBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** A trapdoor. */
public class TrapDoorBlock extends Block {
    /**
     * Registers no facing, open, half or powered states, unlike the game.
     */
    public TrapDoorBlock(Block.Properties properties) { super(properties); }
}
