// Stand-in for Minecraft/Forge (not the real game): a plain SignText that lets Havoc run here.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import net.minecraft.network.chat.Component;

/** One side of a sign: four lines, each with its raw and filtered message. Immutable. */
public final class SignText {
    private final Component[] messages;
    private final Component[] filteredMessages;

    /**
     * Has no colour or glow, unlike the game's SignText; copyOf cuts longer arrays to four and
     * pads shorter ones with null.
     */
    public SignText(Component[] messages, Component[] filteredMessages) {
        this.messages = Arrays.copyOf(messages, 4);
        this.filteredMessages = Arrays.copyOf(filteredMessages, 4);
    }

    /** Four empty lines. */
    public SignText() { this(empty(), empty()); }

    private static Component[] empty() {
        Component[] c = new Component[4];
        for (int i = 0; i < 4; i++) c[i] = Component.m_237119_();
        return c;
    }

    /** getMessage(line, filtered). */
    public Component m_277138_(int a0, boolean a1) { return (a1 ? filteredMessages : messages)[a0]; }

    /** setMessage(line, message): the text with that line (raw and filtered) replaced. */
    public SignText setMessage(int line, Component message) {
        Component[] m = messages.clone(), f = filteredMessages.clone();
        m[line] = message;
        f[line] = message;
        return new SignText(m, f);
    }
}
