/*
 * Draws a centered card that fades in, showing the logo, a version line, an update status line and
 * a vertical stack of buttons, and sends left clicks on those buttons to their actions. renderUi
 * computes the card position and stores cardX and firstBtnY, and onClick reads them back, so
 * hit-testing follows the last drawn frame and needs at least one render first. cardHeight,
 * renderUi and onClick all ask shown() which entries exist, so the card size, the drawn buttons
 * and the click targets agree. The menu key jumps straight to the click GUI.
 */
package com.sellavia.havoc.gui.screen;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.HavocInfo;
import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.UpdateChecker;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.gui.Ui;
import com.sellavia.havoc.gui.UiScreen;
import com.sellavia.havoc.gui.click.ClickGuiScreen;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.Sounds;
import com.sellavia.havoc.platform.render.Gfx;

import net.minecraft.Util;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;

/**
 * The menu opened from the title-screen logo: an update banner, links, and a
 * shortcut into the GUI.
 */
public final class HavocMenuScreen extends UiScreen {
    /**
     * The buttons are inset 14 on each side, so each is 172 wide.
     */
    private static final float CARD_W = 200;
    private static final float BTN_H = 18;

    /** Menu entry indices — one source of truth for the labels and handlers. */
    private static final int UPDATE = 0, GUI = 1, DONATE = 2, FOLDER = 3;

    /**
     * It is targeted to 1 on every frame, and its eased value drives the overlay darkness, the
     * global fade and the card's slide.
     */
    private final Anim.Smooth anim = new Anim.Smooth(0, 12);
    private final String[] labels = { "Get the update", "Open Havoc menu", "Donate",
            "Open config folder", "Done" };
    /**
     * There is one hover animation per label, at the same index, and all are created in the
     * constructor.
     */
    private final Anim.Smooth[] hover = new Anim.Smooth[labels.length];

    /**
     * renderUi writes these and onClick reads them; they stay 0 until the first frame is drawn.
     */
    private float cardX, firstBtnY;

    public HavocMenuScreen(Screen parent) {
        super("Havoc", parent);
        for (int i = 0; i < hover.length; i++) hover[i] = new Anim.Smooth(0, 18);
    }

    /**
     * Any other state gives an empty string, which blanks the row while renderUi still reserves
     * its 21-pixel gap.
     */
    private String updateLine() {
        return switch (UpdateChecker.state()) {
            case AVAILABLE -> "Havoc " + UpdateChecker.latest() + " is available!";
            case UP_TO_DATE -> "You have the latest version.";
            case CHECKING -> "Checking for updates...";
            default -> "";
        };
    }

    /** The update button only exists when there is actually an update. */
    private static boolean shown(int i) {
        // && binds tighter than ||, so every index except UPDATE is always shown, and UPDATE is
        // shown only when an update is available and the download URL is non-empty.
        return i != UPDATE || UpdateChecker.state() == UpdateChecker.State.AVAILABLE
                && !HavocInfo.DOWNLOAD_URL.isEmpty();
    }

    private float cardHeight() {
        int buttons = 0;
        for (int i = 0; i < labels.length; i++) if (shown(i)) buttons++;
        // 80 is the offset of the first button (14 padding + 22 logo + 10 + 13 + 21), and each
        // button takes 22; with all five shown this gives 80 + 110 + 10 = 200, and with four it
        // gives 178.
        return 56 + 24 + buttons * (BTN_H + 4) + 10;
    }

    @Override
    protected void renderUi(Gfx g, float mx, float my, float partial) {
        float e = Anim.easeOutCubic(anim.target(1).get());
        g.rect(0, 0, W, H, Colors.withAlpha(0xFF000000, Math.round(144 * e)));
        float prev = g.alpha();
        // Everything drawn until the restore below is faded by e.
        g.setAlpha(prev * e);

        float cardHeight = cardHeight();
        cardX = Math.round((W - CARD_W) / 2.0f);
        // At e = 0 the card sits 8 px lower and slides up as e reaches 1.
        float cardY = Math.round((H - cardHeight) / 2.0f + (1 - e) * 8);
        Ui.card(g, cardX, cardY, CARD_W, cardHeight, Ui.radius() + 3);

        float y = cardY + 14;
        float logoH = 22;
        g.logo(Math.round(cardX + (CARD_W - Gfx.logoWidth(logoH)) / 2.0f), y, logoH, Theme.accent);
        y += logoH + 10;

        g.textCentered("Version " + HavocInfo.VERSION + " for Minecraft " + HavocInfo.MINECRAFT,
                cardX + CARD_W / 2.0f, y, Theme.textDim);
        y += 13;
        String status = updateLine();
        boolean available = UpdateChecker.state() == UpdateChecker.State.AVAILABLE;
        g.textCentered(status, cardX + CARD_W / 2.0f, y, available ? Theme.accent : Theme.textFaint);
        y += 21;

        firstBtnY = y;
        // Only the first visible entry is drawn as primary, which is "Get the update" when it is
        // shown and "Open Havoc menu" otherwise.
        boolean primary = true;
        for (int i = 0; i < labels.length; i++) {
            if (!shown(i)) continue;
            float bx = cardX + 14, bw = CARD_W - 28;
            float hf = hover[i].target(Ui.in(mx, my, bx, y, bw, BTN_H) ? 1 : 0).get();
            Ui.button(g, bx, y, bw, BTN_H, labels[i], hf, primary);
            primary = false;
            y += BTN_H + 4;
        }

        // The min keeps the credit line at least 12 px above the bottom edge.
        g.textCentered("Made by Example Author", W / 2.0f, Math.min(H - 12, cardY + cardHeight + 8),
                Theme.textFaint);
        g.setAlpha(prev);
    }

    @Override
    protected boolean onClick(float mx, float my, int button) {
        if (button != 0) return false;
        // y must advance exactly as in renderUi, by BTN_H + 4 and skipping hidden entries, or a
        // click would trigger the wrong entry.
        float y = firstBtnY;
        for (int i = 0; i < labels.length; i++) {
            if (!shown(i)) continue;
            if (Ui.in(mx, my, cardX + 14, y, CARD_W - 28, BTN_H)) {
                Sounds.play(Sounds.Kind.CLICK);
                press(i);
                return true;
            }
            y += BTN_H + 4;
        }
        return false;
    }

    private void press(int i) {
        // Each case handles the label at the same index, and any index without a constant falls to
        // the default.
        switch (i) {
            case UPDATE -> ConfirmLinkScreen.m_274480_(HavocInfo.DOWNLOAD_URL, this, true);
            case GUI -> f_96541_.m_91152_(new ClickGuiScreen(this));
            case DONATE -> Mc.openLink("https://buymeacoffee.com/example-user", "Donate");
            case FOLDER -> Util.m_137581_()
                    .m_137644_(ConfigManager.root().toFile());
            default -> m_7379_();
        }
    }

    @Override
    protected boolean onKey(int key, int scancode, int modifiers) {
        // Other keys return false and are left unhandled here.
        if (ClientSettings.get().menuKey.matches(key)) {
            f_96541_.m_91152_(new ClickGuiScreen(this));
            return true;
        }
        return false;
    }
}
