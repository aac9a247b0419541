// Stand-in for Minecraft/Forge (not the real game): a plain DeathScreen that lets Havoc run here.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** "You Died!": the cause and a Respawn button (respawns the player and closes the screen). */
public class DeathScreen extends Screen {
    private final Component causeOfDeath;
    private final boolean hardcore;

    public DeathScreen(Component causeOfDeath, boolean hardcore) {
        super(Component.m_237113_(hardcore ? "Game Over!" : "You Died!"));
        this.causeOfDeath = causeOfDeath;
        this.hardcore = hardcore;
    }

    public Component causeOfDeath() { return causeOfDeath; }

    public boolean hardcore() { return hardcore; }

    @Override
    protected void m_7856_() {
        // Hardcore gets no button here and there is never a title-screen button; the real screen
        // offers Spectate World in hardcore and a title-screen button always.
        if (hardcore) return;
        addRenderableWidget(Button.m_253074_(Component.m_237113_("Respawn"), b -> {
            f_96541_.f_91074_.m_7583_();
            f_96541_.m_91152_(null);
        }).m_252987_(f_96543_ / 2 - 100, f_96544_ / 4 + 72, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.drawCenteredString(font, f_96539_.getString(), f_96543_ / 2, 30, 0xFFFFFFFF);
        g.drawCenteredString(font, causeOfDeath.getString(), f_96543_ / 2, 50, 0xFFFFFFFF);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() { return false; }

    @Override
    public boolean shouldCloseOnEsc() { return false; }
}
