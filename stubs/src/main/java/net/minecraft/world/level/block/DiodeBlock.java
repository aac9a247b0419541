// Stand-in for Minecraft/Forge (not the real game): a plain DiodeBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** Repeaters and comparators. */
public abstract class DiodeBlock extends Block {
    /**
     * No facing or powered property here, unlike the game.
     */
    public DiodeBlock(Block.Properties properties) { super(properties); }
}
