// Stand-in for Minecraft/Forge (not the real game): a plain GuiMessage that lets Havoc run here.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

/** One chat line: its text and the tick it arrived at. */
public class GuiMessage {
    private Component content;
    private int addedTime;
    public Component f_240363_() { return content; }
    public int f_240362_() { return addedTime; }
    public GuiMessage(int addedTime, Component content) {
        this.addedTime = addedTime;
        this.content = content;
    }
    @Override
    public String toString() { return content == null ? "" : content.getString(); }
}
