// Stand-in for Minecraft/Forge (not the real game): a plain TitleScreen that lets Havoc run here.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.network.chat.Component;

/** The main menu: the game's name and a Multiplayer button (the server list). */
public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.m_237113_("Title Screen"));
    }

    @Override
    protected void m_7856_() {
        // Only Multiplayer is added; the game's title screen also has Singleplayer, Options and
        // Quit buttons.
        addRenderableWidget(Button.m_253074_(Component.m_237113_("Multiplayer"),
                b -> f_96541_.m_91152_(new JoinMultiplayerScreen(this)))
                .m_252987_(f_96543_ / 2 - 100, f_96544_ / 4 + 72, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.drawCenteredString(font, "Minecraft", f_96543_ / 2, 30, 0xFFFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public boolean shouldCloseOnEsc() { return false; }
}
