// Stand-in for Minecraft/Forge (not the real game): a plain RenderGuiEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;
import net.minecraft.client.gui.GuiGraphics;

/** The whole in-game HUD is drawn (Pre, cancelable) or was drawn (Post). */
public abstract class RenderGuiEvent extends Event {
    private GuiGraphics guiGraphics;
    private float partialTick;
    public GuiGraphics getGuiGraphics() { return guiGraphics; }
    public float getPartialTick() { return partialTick; }
    /**
     * Has no Window, unlike Forge's event, which takes one first and exposes it through getWindow.
     */
    public RenderGuiEvent(GuiGraphics guiGraphics, float partialTick) {
        this.guiGraphics = guiGraphics;
        this.partialTick = partialTick;
    }
    public static class Post extends RenderGuiEvent {
        public Post(GuiGraphics guiGraphics, float partialTick) { super(guiGraphics, partialTick); }
    }
    public static class Pre extends RenderGuiEvent {
        public Pre(GuiGraphics guiGraphics, float partialTick) { super(guiGraphics, partialTick); }
    }
}
