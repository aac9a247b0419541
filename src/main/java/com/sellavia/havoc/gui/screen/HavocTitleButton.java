/*
 * A small logo button at (6,6) with a rounded background and outline whose colors blend toward the
 * accent on hover, plus a dot at its top-right while an update is available. Every render checks
 * Panic first and draws nothing while panic is active. Pressing it opens HavocMenuScreen with
 * owner as the parent, and click feedback is played through Sounds.
 */
package com.sellavia.havoc.gui.screen;

import com.sellavia.havoc.core.Panic;
import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.UpdateChecker;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.Sounds;
import com.sellavia.havoc.platform.render.Gfx;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

/**
 * The corner logo button; clicking it opens the Havoc menu, and a dot marks an
 * available update.
 */
public final class HavocTitleButton extends AbstractButton {
    private static final float LOGO_H = 8;

    private final Screen owner;
    private final Anim.Smooth hover = new Anim.Smooth(0, 18);

    public HavocTitleButton(Screen owner) {
        // The width is the logo width at height 8, rounded up, plus 6 px of padding on each side,
        // since the logo starts at x + 6.
        super(6, 6, (int) Math.ceil(Gfx.logoWidth(LOGO_H)) + 12, 16,
                Component.m_237113_("Havoc"));
        this.owner = owner;
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mouseX, int mouseY, float partial) {
        // Panic removes the corner logo entirely.
        boolean show = !Panic.isActive();
        this.f_93624_ = show;
        // Both fields follow show on every call, so they change back once Panic.isActive() returns
        // false.
        this.f_93623_ = show;
        if (show) super.m_88315_(gui, mouseX, mouseY, partial);
    }

    @Override
    protected void m_87963_(GuiGraphics gui, int mouseX, int mouseY, float partial) {
        float px = (float) Mc.mc().m_91268_().m_85449_();
        Gfx g = new Gfx(gui, px);

        // hv blends the background alpha from 128 to 208 and moves the outline and logo colors
        // toward Theme.accent.
        float hv = hover.target(m_198029_() ? 1 : 0).get();
        float x = m_252754_(), y = m_252907_();
        float w = m_5711_(), bh = m_93694_();
        g.roundRect(x, y, w, bh, 3, Colors.withAlpha(Theme.background, 128 + Math.round(80 * hv)));
        // A width of 1 / px keeps the outline one device pixel wide.
        g.roundOutline(x, y, w, bh, 3, 1 / px, Colors.lerp(Theme.outline, Theme.accent, hv));
        // The logo is centered vertically: (16 - 8) / 2 gives 4 px.
        g.logo(x + 6, y + (bh - LOGO_H) / 2.0f, LOGO_H, Colors.lerp(Theme.textDim, Theme.accent, hv));

        if (UpdateChecker.state() == UpdateChecker.State.AVAILABLE)
            g.circle(x + w - 2, y + 2, 2.5f, Theme.accent);
    }

    @Override
    public void m_5691_() {
        Mc.mc().m_91152_(new HavocMenuScreen(owner));
    }

    @Override
    public void m_7435_(SoundManager soundManager) {
        // The SoundManager argument is ignored, and the CLICK sound is played through Sounds.
        Sounds.play(Sounds.Kind.CLICK);
    }

    @Override
    protected void m_168797_(NarrationElementOutput narration) {
        this.m_168802_(narration);
    }
}
