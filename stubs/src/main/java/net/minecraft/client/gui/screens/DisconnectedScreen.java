// Stand-in for Minecraft/Forge (not the real game): a plain DisconnectedScreen that lets Havoc run here.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** The kick/disconnect screen: title, reason and a button back to the parent screen. */
public class DisconnectedScreen extends Screen {
    private final Screen parent;
    private final Component reason;

    public DisconnectedScreen(Screen parent, Component title, Component reason) {
        super(title);
        this.parent = parent;
        this.reason = reason;
    }

    public Screen parent() { return parent; }

    public Component reason() { return reason; }

    @Override
    protected void m_7856_() {
        int y = Math.min(f_96544_ / 2 + 9 + 9, f_96544_ - 30);
        addRenderableWidget(Button.m_253074_(Component.m_237113_("Back to server list"), b -> f_96541_.m_91152_(parent))
                .m_252987_(f_96543_ / 2 - 100, y, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // No background is drawn before the text, unlike the game's screen, whose render draws one
        // first.
        g.drawCenteredString(font, f_96539_.getString(), f_96543_ / 2, f_96544_ / 2 - 20, 0xFFAAAAAA);
        g.drawCenteredString(font, reason.getString(), f_96543_ / 2, f_96544_ / 2, 0xFFFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean shouldCloseOnEsc() { return false; }
}
