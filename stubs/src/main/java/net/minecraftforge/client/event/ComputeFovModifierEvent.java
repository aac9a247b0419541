// Stand-in for Minecraft/Forge (not the real game): a plain ComputeFovModifierEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraft.world.entity.player.Player;

/** The FOV modifier from speed and effects, changeable by listeners. */
public class ComputeFovModifierEvent extends Event {
    private Player player;
    /**
     * Stored but never readable here; Forge exposes it through getFovModifier.
     */
    private float fovModifier = 1f;
    private float newFovModifier = 1f;
    public Player getPlayer() { return player; }
    public float getNewFovModifier() { return newFovModifier; }
    public void setNewFovModifier(float a0) { newFovModifier = a0; }
    public ComputeFovModifierEvent(Player player, float fovModifier) {
        this.player = player;
        this.fovModifier = fovModifier;
        this.newFovModifier = fovModifier;
    }
}
