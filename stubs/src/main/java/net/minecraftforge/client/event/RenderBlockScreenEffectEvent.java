// Stand-in for Minecraft/Forge (not the real game): a plain RenderBlockScreenEffectEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class RenderBlockScreenEffectEvent extends Event {
    public RenderBlockScreenEffectEvent.OverlayType getOverlayType() { return null; }
    public RenderBlockScreenEffectEvent() {}
    public enum OverlayType {
        FIRE, BLOCK, WATER;
    }
}
