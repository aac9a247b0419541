// Stand-in for Minecraft/Forge (not the real game): a plain RenderGuiOverlayEvent that lets Havoc run here.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;

/** One HUD overlay is drawn; cancel Pre to skip it. */
public abstract class RenderGuiOverlayEvent extends Event {
    private GuiGraphics guiGraphics;
    private float partialTick;
    private NamedGuiOverlay overlay;
    public GuiGraphics getGuiGraphics() { return guiGraphics; }
    public float getPartialTick() { return partialTick; }
    public NamedGuiOverlay getOverlay() { return overlay; }
    /**
     * Has no Window, and no Post subclass follows Pre, though Forge's event has both.
     */
    public RenderGuiOverlayEvent(GuiGraphics guiGraphics, float partialTick, NamedGuiOverlay overlay) {
        this.guiGraphics = guiGraphics;
        this.partialTick = partialTick;
        this.overlay = overlay;
    }
    public static class Pre extends RenderGuiOverlayEvent {
        public Pre(GuiGraphics guiGraphics, float partialTick, NamedGuiOverlay overlay) { super(guiGraphics, partialTick, overlay); }
    }
}
