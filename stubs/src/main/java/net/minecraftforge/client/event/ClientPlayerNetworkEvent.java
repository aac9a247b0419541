// Stand-in for Minecraft/Forge (not the real game): a plain ClientPlayerNetworkEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.eventbus.api.Event;

/** The client joins or leaves a world. */
public abstract class ClientPlayerNetworkEvent extends Event {
    private LocalPlayer player;
    public LocalPlayer getPlayer() { return player; }
    /**
     * Holds only the player; Forge's event also carries the game mode and the connection.
     */
    public ClientPlayerNetworkEvent(LocalPlayer player) { this.player = player; }
    public static class LoggingIn extends ClientPlayerNetworkEvent {
        public LoggingIn(LocalPlayer player) { super(player); }
    }
    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public LoggingOut(LocalPlayer player) { super(player); }
    }
}
