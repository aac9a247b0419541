// Stand-in for Minecraft/Forge (not the real game): a plain Event that lets Havoc run here.
package net.minecraftforge.eventbus.api;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Event {
    public void setCanceled(boolean a0) {}
    public void setResult(Event.Result a0) {}
    public Event() {}
    public enum Result {
        DENY, DEFAULT, ALLOW;
    }
}
