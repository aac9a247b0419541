// Stand-in for Minecraft/Forge (not the real game): a plain ChatScreen that lets Havoc run here.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * The chat input: one focused EditBox along the bottom. Enter sends what was typed through
 * {@link #handleChatInput(String, boolean)} and closes the screen.
 */
public class ChatScreen extends Screen {
    private final String initial;
    /** The input box (made by init). */
    protected EditBox input;

    public ChatScreen(String initial) {
        super(Component.m_237113_("Chat screen"));
        this.initial = initial;
    }

    /** The input box, null before init. */
    public EditBox input() { return input; }

    @Override
    protected void m_7856_() {
        input = new EditBox(font, 4, f_96544_ - 12, f_96543_ - 4, 12, Component.m_237113_("Chat"));
        input.setMaxLength(256);
        input.setValue(initial);
        addWidget(input);
        setFocused(input);
    }

    @Override
    public boolean m_7933_(int key, int scancode, int modifiers) {
        // 257 Enter, 335 keypad Enter.
        if (key == 257 || key == 335) {
            handleChatInput(input.getValue(), true);
            if (f_96541_.f_91080_ == this) f_96541_.m_91152_(null);
            return true;
        }
        // Only Enter is handled in this stub; the real screen also walks the sent history with Up
        // and Down and drives command suggestions.
        return super.m_7933_(key, scancode, modifiers);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280509_(2, f_96544_ - 14, f_96543_ - 2, f_96544_ - 2, 0x80000000);
        g.drawString(font, input.getValue(), 4, f_96544_ - 12, 0xFFFFFFFF, true);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /**
     * Sends a typed line: trimmed, blank lines dropped; recorded in the chat's recent lines (when
     * asked); then ClientChatEvent is posted on the Forge bus, and unless a listener cancels it,
     * the (possibly changed) text goes to the server as a command ("/...") or a chat message.
     * Returns true when it was sent.
     */
    public boolean handleChatInput(String text, boolean addToRecentChat) {
        // Only trimmed here; the real screen also collapses runs of whitespace and cuts the line
        // to 256 characters.
        String msg = text.trim();
        // Blank or cancelled input returns false in this stub, while the real method returns true
        // for it.
        if (msg.isEmpty()) return false;
        if (addToRecentChat) f_96541_.f_91065_.m_93076_().addRecentChat(msg);
        ClientChatEvent event = new ClientChatEvent(msg);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        msg = event.getMessage();
        if (msg == null || msg.isEmpty()) return false;
        LocalPlayer player = f_96541_.f_91074_;
        if (msg.startsWith("/")) player.f_108617_.m_246623_(msg.substring(1));
        else player.f_108617_.m_246175_(msg);
        return true;
    }
}
