// Stand-in for Minecraft/Forge (not the real game): a plain NarrationElementOutput that lets Havoc run here.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

/** Takes the narration parts of a widget ("title", "usage", ...). */
public interface NarrationElementOutput {
    /**
     * The real kind is a NarratedElementType, not a string.
     */
    void add(String kind, Component text);
}
