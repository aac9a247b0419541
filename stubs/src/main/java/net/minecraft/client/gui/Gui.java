// Stand-in for Minecraft/Forge (not the real game): a plain Gui that lets Havoc run here.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;

/** The in-game HUD: owns the chat and counts its ticks. */
public class Gui {
    private final ChatComponent chat = new ChatComponent(this);
    private int tickCount;

    /** getChat. */
    public ChatComponent m_93076_() { return chat; }

    /** One client tick of the HUD. */
    public void tick() { tickCount++; }

    /** The HUD's ticks so far. */
    public int getGuiTicks() { return tickCount; }

    /**
     * The real Gui is built from the Minecraft client; this stub needs nothing.
     */
    public Gui() {}
}
