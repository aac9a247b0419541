// Stand-in for Minecraft/Forge (not the real game): a plain BedBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** A bed. */
public class BedBlock extends Block {
    /**
     * Adds nothing to Block in this stub; Minecraft's bed has two halves and handles sleeping.
     */
    public BedBlock(Block.Properties properties) { super(properties); }
}
