// Stand-in for Minecraft/Forge (not the real game): a plain GameShuttingDownEvent that lets Havoc run here.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class GameShuttingDownEvent extends Event {
    public GameShuttingDownEvent() {}
}
