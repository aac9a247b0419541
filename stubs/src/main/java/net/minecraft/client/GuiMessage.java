// Stand-in for Minecraft/Forge (not the real game): a plain GuiMessage that lets Havoc run here.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

/** One chat line: its text. */
public class GuiMessage {
    private Component content;
    public Component f_240363_() { return content; }
    /**
     * Drops addedTime, which the game's record keeps.
     */
    public GuiMessage(int addedTime, Component content) {
        this.content = content;
    }
    @Override
    public String toString() { return content == null ? "" : content.getString(); }
}
