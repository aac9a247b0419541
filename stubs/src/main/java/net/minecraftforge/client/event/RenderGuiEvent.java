// Stand-in for Minecraft/Forge (not the real game): a plain RenderGuiEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraft.client.gui.GuiGraphics;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class RenderGuiEvent extends Event {
    public GuiGraphics getGuiGraphics() { return null; }
    public float getPartialTick() { return 0f; }
    public RenderGuiEvent() {}
    public static class Post extends RenderGuiEvent {
        public Post() {}
    }
    public static class Pre extends RenderGuiEvent {
        public Pre() {}
    }
}
