// Stand-in for Minecraft/Forge (not the real game): a plain ClientPlayerNetworkEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class ClientPlayerNetworkEvent extends Event {
    public ClientPlayerNetworkEvent() {}
    public static class LoggingIn extends ClientPlayerNetworkEvent {
        public LoggingIn() {}
    }
    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public LoggingOut() {}
    }
}
