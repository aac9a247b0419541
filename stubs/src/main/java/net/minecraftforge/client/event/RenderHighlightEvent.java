// Stand-in for Minecraft/Forge (not the real game): a plain RenderHighlightEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.eventbus.api.Event;

/** The outline of the block under the crosshair is drawn; cancel to hide it. */
public abstract class RenderHighlightEvent extends Event {
    public static class Block extends RenderHighlightEvent {
        /**
         * Drops target, which Forge keeps for getTarget.
         */
        public Block(BlockHitResult target) {}
    }
}
