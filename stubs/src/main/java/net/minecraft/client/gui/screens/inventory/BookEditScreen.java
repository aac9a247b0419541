// Stand-in for Minecraft/Forge (not the real game): a plain BookEditScreen that lets Havoc run here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.SharedConstants;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The book editor: typed characters go onto the page; Backspace deletes. */
public class BookEditScreen extends Screen {
    private final StringBuilder page = new StringBuilder();

    public BookEditScreen() {
        super(Component.m_237113_("Book"));
    }

    /** The page text. */
    public String page() { return page.toString(); }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!SharedConstants.m_136188_(c)) return false;
        // One page with no length limit; the game's editor has many pages, each capped at 1024
        // characters and at what fits its box.
        page.append(c);
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scancode, int modifiers) {
        // 259 Backspace, 257 Enter.
        if (key == 259) {
            if (page.length() > 0) page.setLength(page.length() - 1);
            return true;
        }
        if (key == 257) {
            page.append('\n');
            return true;
        }
        return super.m_7933_(key, scancode, modifiers);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        int y = 32;
        for (String l : page.toString().split("\n", -1)) {
            g.drawString(font, l, f_96543_ / 2f - 56, y, 0xFF000000, false);
            y += 9;
        }
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
