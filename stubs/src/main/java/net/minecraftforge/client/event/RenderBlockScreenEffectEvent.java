// Stand-in for Minecraft/Forge (not the real game): a plain RenderBlockScreenEffectEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/** The in-block, fire or water overlay is about to be drawn; cancel to hide it. */
public class RenderBlockScreenEffectEvent extends Event {
    private Player player;
    private RenderBlockScreenEffectEvent.OverlayType overlayType;
    public Player getPlayer() { return player; }
    public RenderBlockScreenEffectEvent.OverlayType getOverlayType() { return overlayType; }
    /**
     * Takes no pose stack, block state or block position, which Forge's event also carries.
     */
    public RenderBlockScreenEffectEvent(Player player, RenderBlockScreenEffectEvent.OverlayType overlayType) {
        this.player = player;
        this.overlayType = overlayType;
    }
    public enum OverlayType {
        FIRE, BLOCK, WATER;
    }
}
