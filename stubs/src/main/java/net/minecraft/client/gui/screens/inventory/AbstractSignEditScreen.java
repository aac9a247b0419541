// Stand-in for Minecraft/Forge (not the real game): a plain AbstractSignEditScreen that lets Havoc run here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.SharedConstants;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.SignBlockEntity;

/**
 * The sign editor: the sign and which side is edited (fields {@code sign} and
 * {@code isFrontText}, read by a mixin accessor), four lines typed into, Enter moves down a line
 * and Escape or Done closes.
 */
public abstract class AbstractSignEditScreen extends Screen {
    private final SignBlockEntity sign;
    private final boolean isFrontText;
    /**
     * The lines are kept only here; the game's screen sends them to the server when it is removed.
     */
    private final String[] messages = {"", "", "", ""};
    private int line;

    public AbstractSignEditScreen(SignBlockEntity sign, boolean isFrontText) {
        super(Component.m_237113_("Edit Sign Message"));
        this.sign = sign;
        this.isFrontText = isFrontText;
    }

    /** The four typed lines (live). */
    public String[] messages() { return messages; }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        // The limit counts characters; the game measures each line's drawn width against the
        // sign's 90-pixel maximum.
        if (!SharedConstants.m_136188_(c) || messages[line].length() >= 90) return false;
        messages[line] += c;
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scancode, int modifiers) {
        // 265 Up, 264 Down, 257/335 Enter, 259 Backspace.
        if (key == 265) { line = (line + 3) % 4; return true; }
        if (key == 264 || key == 257 || key == 335) { line = (line + 1) % 4; return true; }
        if (key == 259) {
            if (!messages[line].isEmpty()) messages[line] = messages[line].substring(0, messages[line].length() - 1);
            return true;
        }
        return super.m_7933_(key, scancode, modifiers);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.drawCenteredString(font, f_96539_.getString(), f_96543_ / 2, 40, 0xFFFFFFFF);
        for (int i = 0; i < 4; i++) g.drawCenteredString(font, messages[i], f_96543_ / 2, 80 + i * 10, 0xFF000000);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
