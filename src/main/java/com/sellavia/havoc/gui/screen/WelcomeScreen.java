/*
 * Shows a welcome screen that fades in over 600 ms and leaves on the first key press or accepted
 * click. It opens ClickGuiScreen when the input matches the menu key and otherwise returns to the
 * parent. The constructor sets welcomeShown and marks the config dirty, so the screen counts as
 * shown as soon as it is built. The leaving flag makes any input after the first one a no-op.
 */
package com.sellavia.havoc.gui.screen;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.setting.KeySetting;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.gui.UiScreen;
import com.sellavia.havoc.gui.click.ClickGuiScreen;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.render.Gfx;

import net.minecraft.client.gui.screens.Screen;

/** One-time first-run screen: the logo and the menu key over a darkened world. The menu key
 *  opens the ClickGUI; any other key or click returns to the parent screen. */
public final class WelcomeScreen extends UiScreen {

    /**
     * Its eased progress t drives the overlay darkness, the content alpha and the slide-in
     * together.
     */
    private final Anim.Timeline fade = new Anim.Timeline(600L);
    private boolean leaving;

    public WelcomeScreen(Screen parent) {
        super("Welcome to Havoc", parent);
        ClientSettings.get().welcomeShown = true;
        ConfigManager.markDirty();
    }

    @Override
    protected void renderUi(Gfx g, float mx, float my, float pt) {
        float t = Anim.easeOutCubic(fade.progress());
        // The overlay alpha rises from 0 to 0xB0 (176) as t goes from 0 to 1.
        g.rect(0, 0, W, H, Colors.withAlpha(0xFF000000, Math.round(0xB0 * t)));

        float prev = g.alpha();
        // Scales the existing alpha instead of replacing it, and is restored after the text.
        g.setAlpha(prev * t);
        // The logo height is capped at 30 and shrinks on short screens: H = 160 gives 20.
        float lh = Math.min(30, H / 8f);
        float lw = Gfx.logoWidth(lh);
        // The content starts 6 px lower and slides up into place as t reaches 1.
        float cy = H / 2f - lh / 2f - 8 + (1 - t) * 6;
        g.logo(Math.round((W - lw) / 2f), Math.round(cy), lh, Theme.accent);

        String key = Mc.keyName(ClientSettings.get().menuKey.key());
        String prefix = "Press ", suffix = " to open the menu";
        // The three pieces are measured together so the line is centred as a whole while the key
        // alone is drawn in the accent colour.
        float total = g.width(prefix) + g.width(key) + g.width(suffix);
        float x = Math.round((W - total) / 2f);
        float y = Math.round(cy + lh + 14);
        g.text(prefix, x, y, Theme.textDim);
        g.text(key, x + g.width(prefix), y, Theme.accent);
        g.text(suffix, x + g.width(prefix) + g.width(key), y, Theme.textDim);
        g.setAlpha(prev);
    }

    @Override
    protected boolean onKey(int key, int scan, int mods) {
        if (leaving) return true;
        leaving = true;
        if (ClientSettings.get().menuKey.matches(key)) f_96541_.m_91152_(new ClickGuiScreen(parent));
        else f_96541_.m_91152_(parent);
        return true;
    }

    @Override
    protected boolean onClick(float mx, float my, int button) {
        // Clicks before 30% of the fade are swallowed, so an early click cannot dismiss the
        // screen.
        if (leaving || fade.progress() < 0.3f) return true;
        leaving = true;
        // a menu key bound to a mouse button opens the menu directly
        if (button >= 2 && ClientSettings.get().menuKey.matches(KeySetting.mouse(button)))
            f_96541_.m_91152_(new ClickGuiScreen(parent));
        else f_96541_.m_91152_(parent);
        return true;
    }
}
