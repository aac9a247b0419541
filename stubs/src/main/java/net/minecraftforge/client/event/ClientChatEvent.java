// Stand-in for Minecraft/Forge (not the real game): a plain ClientChatEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ClientChatEvent extends Event {
    public String getMessage() { return null; }
    public void setMessage(String a0) {}
    public ClientChatEvent() {}
}
