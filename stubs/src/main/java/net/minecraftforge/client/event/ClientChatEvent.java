// Stand-in for Minecraft/Forge (not the real game): a plain ClientChatEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Chat the player is about to send; cancel to keep it from being sent. */
public class ClientChatEvent extends Event {
    /**
     * No getOriginalMessage here, unlike Forge's event.
     */
    private String message = "";
    public String getMessage() { return message; }
    public void setMessage(String a0) { message = a0; }
    public ClientChatEvent(String message) { this.message = message; }
}
