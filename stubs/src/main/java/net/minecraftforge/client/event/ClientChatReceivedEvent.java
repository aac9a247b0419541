// Stand-in for Minecraft/Forge (not the real game): a plain ClientChatReceivedEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ClientChatReceivedEvent extends Event {
    public Component getMessage() { return null; }
    public void setMessage(Component a0) {}
    public UUID getSender() { return null; }
    public ClientChatReceivedEvent() {}
    public static class System extends ClientChatReceivedEvent {
        public boolean isOverlay() { return false; }
        public System() {}
    }
}
