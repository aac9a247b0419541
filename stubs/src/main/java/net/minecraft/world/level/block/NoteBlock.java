// Stand-in for Minecraft/Forge (not the real game): a plain NoteBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** A note block. */
public class NoteBlock extends Block {
    /**
     * Registers no instrument, note or powered states, unlike the game.
     */
    public NoteBlock(Block.Properties properties) { super(properties); }
}
