// Stand-in for Minecraft/Forge (not the real game): a plain DoorBlock that lets Havoc run here.
package net.minecraft.world.level.block;

/** A door. */
public class DoorBlock extends Block {
    /**
     * Registers no facing, open, hinge, half or powered states, unlike the game's door.
     */
    public DoorBlock(Block.Properties properties) { super(properties); }
}
