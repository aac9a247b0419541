// Stand-in for Minecraft/Forge (not the real game): a plain ClientChatReceivedEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.Event;

/** A chat message arriving; cancel to hide it, or replace it. */
public class ClientChatReceivedEvent extends Event {
    /** The sender of system messages. */
    public static final UUID SYSTEM = new UUID(0L, 0L);
    private Component message;
    private UUID sender = SYSTEM;
    public Component getMessage() { return message; }
    public void setMessage(Component a0) { message = a0; }
    public UUID getSender() { return sender; }
    /**
     * Takes no bound chat type; Forge's constructor also needs one and exposes it through
     * getBoundChatType.
     */
    public ClientChatReceivedEvent(Component message, UUID sender) {
        this.message = message;
        this.sender = sender;
    }
    /** A system or action-bar message. */
    public static class System extends ClientChatReceivedEvent {
        private boolean overlay;
        public boolean isOverlay() { return overlay; }
        public System(Component message, boolean overlay) {
            super(message, SYSTEM);
            this.overlay = overlay;
        }
    }
}
