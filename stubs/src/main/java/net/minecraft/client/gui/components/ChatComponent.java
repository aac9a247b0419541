// Stand-in for Minecraft/Forge (not the real game): a plain ChatComponent that lets Havoc run here.
package net.minecraft.client.gui.components;

import net.minecraft.client.GuiMessage;
import net.minecraft.client.gui.Gui;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat HUD. Messages are kept newest first in {@code allMessages} (at most 100); the shown
 * lines are built from them (one line per text line) and rebuilt by rescaleChat. Lines the
 * player typed are kept in the recent-chat list.
 */
public class ChatComponent {
    private static final int MAX = 100;

    private final Gui gui;
    private final List<GuiMessage> allMessages = new ArrayList<>();
    /** The shown lines, newest first. */
    private final List<String> trimmedMessages = new ArrayList<>();
    private final List<String> recentChat = new ArrayList<>();

    /**
     * The real component is built from the Minecraft client; this stub reads message ticks from
     * the Gui instead.
     */
    public ChatComponent(Gui gui) { this.gui = gui; }

    /** addMessage(text): the message goes first, and its lines on top of the shown lines. */
    public void m_93785_(Component text) {
        GuiMessage m = new GuiMessage(gui == null ? 0 : gui.getGuiTicks(), text);
        allMessages.add(0, m);
        while (allMessages.size() > MAX) allMessages.remove(allMessages.size() - 1);
        addLines(m);
        while (trimmedMessages.size() > MAX) trimmedMessages.remove(trimmedMessages.size() - 1);
    }

    /** rescaleChat: rebuilds the shown lines from allMessages. */
    public void m_93769_() {
        trimmedMessages.clear();
        for (int i = allMessages.size() - 1; i >= 0; i--) addLines(allMessages.get(i));
    }

    /** Records a line the player typed (a repeat of the last one is not added again). */
    public void addRecentChat(String message) {
        if (recentChat.isEmpty() || !recentChat.get(recentChat.size() - 1).equals(message)) {
            recentChat.add(message);
            while (recentChat.size() > MAX) recentChat.remove(0);
        }
    }

    /** clearMessages: drops every message and, if asked, the typed lines. */
    public void clearMessages(boolean clearRecentChat) {
        allMessages.clear();
        trimmedMessages.clear();
        if (clearRecentChat) recentChat.clear();
    }

    private void addLines(GuiMessage m) {
        // Lines break only at newline characters in this stub; the real chat wraps each message to
        // the chat width.
        for (String line : m.f_240363_().getString().split("\n", -1)) trimmedMessages.add(0, line);
    }
}
