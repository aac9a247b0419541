// Stand-in for Minecraft/Forge (not the real game): a plain JoinMultiplayerScreen that lets Havoc run here.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The server list (empty here) with a Back button to the screen it came from. */
public class JoinMultiplayerScreen extends Screen {
    private final Screen lastScreen;

    public JoinMultiplayerScreen(Screen lastScreen) {
        super(Component.m_237113_("Play Multiplayer"));
        this.lastScreen = lastScreen;
    }

    /** The screen Back returns to. */
    public Screen lastScreen() { return lastScreen; }

    @Override
    protected void m_7856_() {
        // Only Back is added; the game's screen also loads the saved servers and adds Join, Add,
        // Edit and Delete buttons.
        addRenderableWidget(Button.m_253074_(Component.m_237113_("Back"), b -> m_7379_())
                .m_252987_(f_96543_ / 2 - 100, f_96544_ - 28, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.drawCenteredString(font, f_96539_.getString(), f_96543_ / 2, 20, 0xFFFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() { f_96541_.m_91152_(lastScreen); }
}
