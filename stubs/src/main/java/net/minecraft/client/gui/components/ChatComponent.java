// Stand-in for Minecraft/Forge (not the real game): a plain ChatComponent that lets Havoc run here.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.client.GuiMessage;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ChatComponent {
    public void m_93785_(Component a0) {}
    public void m_93769_() {}
    private List<GuiMessage> allMessages;
    public void addRecentChat(String a0) {}
    public ChatComponent() {}
}
