// Stand-in for Minecraft/Forge (not the real game): a plain MovementInputUpdateEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraft.client.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The player's movement input after it was read from the keys this tick; listeners may change it. */
public class MovementInputUpdateEvent extends PlayerEvent {
    private Input input;
    public Input getInput() { return input; }
    public MovementInputUpdateEvent(Player player, Input input) {
        super(player);
        this.input = input;
    }
}
