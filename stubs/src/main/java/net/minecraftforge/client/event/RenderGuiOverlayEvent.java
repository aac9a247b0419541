// Stand-in for Minecraft/Forge (not the real game): a plain RenderGuiOverlayEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class RenderGuiOverlayEvent extends Event {
    public NamedGuiOverlay getOverlay() { return null; }
    public RenderGuiOverlayEvent() {}
    public static class Pre extends RenderGuiOverlayEvent {
        public Pre() {}
    }
}
