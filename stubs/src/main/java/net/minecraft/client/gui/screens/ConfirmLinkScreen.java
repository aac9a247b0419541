// Stand-in for Minecraft/Forge (not the real game): a plain ConfirmLinkScreen that lets Havoc run here.
package net.minecraft.client.gui.screens;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * "Open this link?": Open (the platform opens the URL, recorded by Util), Copy (to the
 * clipboard) or Cancel; each goes back to the last screen.
 */
public class ConfirmLinkScreen extends Screen {
    private final String url;
    private final Screen lastScreen;
    private final boolean trusted;

    /**
     * The real constructor takes a yes/no callback instead of the last screen; in this stub each
     * button goes back to lastScreen itself.
     */
    public ConfirmLinkScreen(String url, Screen lastScreen, boolean trusted) {
        super(Component.m_237113_("Open link"));
        this.url = url;
        this.lastScreen = lastScreen;
        this.trusted = trusted;
    }

    /** confirmLinkNow(url, lastScreen, trusted): opens the confirm screen. */
    public static void m_274480_(String url, Screen lastScreen, boolean trusted) {
        Minecraft.m_91087_().m_91152_(new ConfirmLinkScreen(url, lastScreen, trusted));
    }

    public String url() { return url; }

    public Screen lastScreen() { return lastScreen; }

    @Override
    protected void m_7856_() {
        int y = f_96544_ / 6 + 96;
        addRenderableWidget(Button.m_253074_(Component.m_237113_("Open"), b -> {
            Util.m_137581_().m_137646_(url);
            f_96541_.m_91152_(lastScreen);
        }).m_252987_(f_96543_ / 2 - 155, y, 100, 20).m_253136_());
        addRenderableWidget(Button.m_253074_(Component.m_237113_("Copy to Clipboard"), b -> {
            f_96541_.f_91068_.m_90911_(url);
            f_96541_.m_91152_(lastScreen);
        }).m_252987_(f_96543_ / 2 - 50, y, 100, 20).m_253136_());
        addRenderableWidget(Button.m_253074_(Component.m_237113_("Cancel"), b -> f_96541_.m_91152_(lastScreen))
                .m_252987_(f_96543_ / 2 + 55, y, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.drawCenteredString(font, "Do you want to open the following website?", f_96543_ / 2, 70, 0xFFFFFFFF);
        g.drawCenteredString(font, url, f_96543_ / 2, 90, 0xFFFFFFFF);
        if (!trusted) g.drawCenteredString(font, "Never open links from people that you don't trust!", f_96543_ / 2, 110, 0xFFFF5555);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() { f_96541_.m_91152_(lastScreen); }
}
