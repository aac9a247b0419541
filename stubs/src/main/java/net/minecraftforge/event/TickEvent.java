// Stand-in for Minecraft/Forge (not the real game): a plain TickEvent that lets Havoc run here.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class TickEvent extends Event {
    public TickEvent.Phase phase;
    public TickEvent() {}
    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent() {}
    }
    public enum Phase {
        START, END;
    }
    public static class RenderTickEvent extends TickEvent {
        public RenderTickEvent() {}
    }
}
