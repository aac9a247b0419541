/*
 * Builds a modal confirm card: the static factories set its title, text, button labels and
 * callbacks, and render lays out and draws the card each frame while saving the button and
 * checkbox hit boxes. mouseClicked and keyPressed test those saved boxes or keys and call confirm
 * or cancel. Both set closing, which turns the fade back toward zero, and finished becomes true
 * once it is nearly gone, so the caller can then drop the dialog. The hit boxes start at zero, so
 * clicks only line up after at least one render.
 */
package com.sellavia.havoc.gui.click;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.gui.Ui;
import com.sellavia.havoc.platform.Sounds;
import com.sellavia.havoc.platform.render.Gfx;

import java.util.List;
import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

/** Modal message box for the click gui. Fades in as one centered card. */
final class Dialog {

    /**
     * Inner padding on every side of the card, also used as the left inset for the checkbox and
     * buttons.
     */
    private static final float PAD = 14f;

    private final String title;
    private final String message;
    private final boolean twoButtons;
    private final String confirmLabel;
    private final String cancelLabel;
    private final Consumer<Boolean> onConfirm;   // param: "don't show again" checked
    private final Runnable onCancel;

    /**
     * State of the "Don't show this again" box, handed to onConfirm; it starts unchecked and only
     * a click on the checkbox flips it.
     */
    private boolean checkbox;
    private boolean noCheckbox;                 // true for popups that can never be skipped
    /**
     * Set by confirm or cancel; after that clicks and keys are ignored and hover is off while the
     * card fades out.
     */
    private boolean closing;
    /**
     * anim is the card fade (0 hidden, 1 shown); h1, h2 and hc blend hover for the cancel button,
     * the confirm button and the checkbox.
     */
    private final Anim.Smooth anim = new Anim.Smooth(0f, 14f);
    private final Anim.Smooth h1 = new Anim.Smooth(0f, 18f);
    private final Anim.Smooth h2 = new Anim.Smooth(0f, 18f);
    private final Anim.Smooth hc = new Anim.Smooth(0f, 18f);

    // button hitboxes from the last render
    private float b1x, b2x, by, bw;
    /**
     * Checkbox hit area: left edge, text top, and width of box plus label; hit tests start 2 above
     * cby and are 13 tall.
     */
    private float cbx, cby, cbw;

    private Dialog(String title, String message, boolean twoButtons, String confirmLabel,
                   String cancelLabel, Consumer<Boolean> onConfirm, Runnable onCancel) {
        this.title = title;
        this.message = message;
        this.twoButtons = twoButtons;
        this.confirmLabel = confirmLabel;
        this.cancelLabel = cancelLabel;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        // Every factory goes through here, so every dialog plays the notify sound when it is
        // created.
        Sounds.play(Sounds.Kind.NOTIFY);
    }

    /** Warning for the Havoc OP tools, with a don't show again box. */
    static Dialog opWarning(Consumer<Boolean> onContinue, Runnable onBack) {
        return new Dialog("Havoc OP",
                "These tools send real server commands with your operator rights."
                        + " Server logs and other operators can see them. Use them with care.",
                true, "Continue", "Back", onContinue, onBack);
    }

    /**
     * Generic two-button warning; noCheckbox stays false, so it shows the checkbox.
     */
    static Dialog warning(String title, String message, Consumer<Boolean> onContinue, Runnable onCancel) {
        return new Dialog(title, message, true, "Continue", "Cancel", onContinue, onCancel);
    }

    /** Donate popup without a checkbox; "Donate" runs the given action. */
    static Dialog donate(Runnable onDonate) {
        Dialog d = new Dialog("Support Havoc", "Please donate if you want this mod to get better.",
                true, "Donate", "Close", b -> onDonate.run(), () -> {});
        // Set before any render, so the checkbox never enters the layout or the hit tests and
        // onConfirm always gets false.
        d.noCheckbox = true;
        return d;
    }

    /** One-button info popup when operator rights are missing. */
    static Dialog opRequired(Runnable onOk) {
        // One button: a click or Enter runs onOk through onConfirm, and Escape runs onOk as the
        // cancel action; the null cancel label is only drawn when twoButtons is true.
        return new Dialog("OP required",
                "Havoc OP needs operator rights on this server."
                        + " In singleplayer, turn on cheats (Open to LAN, Allow Cheats: ON).",
                false, "OK", null, b -> onOk.run(), onOk);
    }

    /**
     * False while the dialog is open, even if anim is near zero; true once closing is set and the
     * fade is below 0.02.
     */
    boolean finished() { return closing && anim.get() < 0.02f; }

    boolean closing() { return closing; }

    void render(Gfx g, float W, float H, float mx, float my) {
        // Retargets the fade toward 1 while open and toward 0 while closing, so the fade needs no
        // separate timer.
        float a = anim.target(closing ? 0f : 1f).get();

        // Backdrop dims the whole screen up to alpha 153; at a = 0.5 it is round(76.5) = 77.
        g.rect(0, 0, W, H, Colors.withAlpha(0xFF000000, Math.round(153 * a)));

        float prev = g.alpha();
        // Everything in the card is drawn with the current alpha scaled by the fade; the old value
        // is restored at the end.
        g.setAlpha(prev * a);

        // Width is 250, or screen width minus 30 on screens narrower than 280.
        float cw = Math.min(250, W - 30);
        List<String> lines = g.wrap(message, cw - PAD * 2);
        float logoH = 16f;
        // Sum of padding, logo, gap, title, gap, 10 per wrapped line, gap, an optional 16 checkbox
        // row, the 16 button row and padding; three lines with a checkbox give
        // 14+16+10+9+6+30+8+16+16+14 = 139.
        float ch = PAD + logoH + 10 + 9 + 6 + lines.size() * 10 + 8
                + (twoButtons && !noCheckbox ? 16 : 0) + 16 + PAD;
        float cx = Math.round((W - cw) / 2f);
        float cy = Math.round((H - ch) / 2f + (1 - a) * 8); // slight rise with the fade

        Ui.card(g, cx, cy, cw, ch, Ui.radius() + 3);

        float y = cy + PAD;
        g.logo(cx + (cw - Gfx.logoWidth(logoH)) / 2f, y, logoH, Theme.accent);
        y += logoH + 10;
        g.textCentered(title, cx + cw / 2f, y, Theme.text);
        // The title step of 15 matches the 9 + 6 reserved in the height sum.
        y += 15;

        for (String line : lines) {
            g.textCentered(line, cx + cw / 2f, y, Theme.textDim);
            y += 10;
        }
        y += 8;

        // The same condition guards the height sum and mouseClicked, so layout and hits agree.
        if (twoButtons && !noCheckbox) {
            String label = "Don't show this again";
            cbx = cx + PAD;
            cby = y;
            cbw = 13 + g.width(label);
            // Hover uses the exact box that mouseClicked tests.
            boolean hov = !closing && Ui.in(mx, my, cbx, cby - 2, cbw, 13);
            float hv = hc.target(hov ? 1f : 0f).get();
            Ui.checkbox(g, cbx, cby, checkbox, hv);
            g.text(label, cbx + 13, cby + 1, Colors.lerp(Theme.textDim, Theme.text, hv));
            y += 16;
        }

        by = y;
        // Buttons start where the layout ended, and by is kept for hit tests; two buttons share
        // the inner width minus a 6 gap, so cw 250 gives bw (250 - 28 - 6) / 2 = 108, cancel left
        // and confirm right.
        if (twoButtons) {
            bw = (cw - PAD * 2 - 6) / 2f;
            b1x = cx + PAD;
            b2x = b1x + bw + 6;
            float v1 = h1.target(!closing && Ui.in(mx, my, b1x, by, bw, 16) ? 1f : 0f).get();
            float v2 = h2.target(!closing && Ui.in(mx, my, b2x, by, bw, 16) ? 1f : 0f).get();
            Ui.button(g, b1x, by, bw, 16, cancelLabel, v1, false);
            Ui.button(g, b2x, by, bw, 16, confirmLabel, v2, true);
        } else {
            // The single confirm button spans the inner width and uses h2 like the two-button
            // confirm; b1x only matters when twoButtons is true.
            bw = cw - PAD * 2;
            b1x = cx + PAD;
            b2x = b1x;
            float v = h2.target(!closing && Ui.in(mx, my, b2x, by, bw, 16) ? 1f : 0f).get();
            Ui.button(g, b2x, by, bw, 16, confirmLabel, v, true);
        }

        g.setAlpha(prev);
    }

    void mouseClicked(float mx, float my, int button) {
        // Only the left mouse button acts, and nothing does after closing, so a callback cannot
        // run twice.
        if (closing || button != 0) return;
        // The checkbox is checked first and returns, so toggling it never confirms.
        if (twoButtons && !noCheckbox && Ui.in(mx, my, cbx, cby - 2, cbw, 13)) {
            checkbox = !checkbox;
            Sounds.play(Sounds.Kind.CLICK);
            return;
        }
        // In one-button dialogs only the confirm box is tested.
        if (Ui.in(mx, my, b2x, by, bw, 16)) confirm();
        else if (twoButtons && Ui.in(mx, my, b1x, by, bw, 16)) cancel();
    }

    void keyPressed(int key) {
        if (closing) return;
        // Escape always cancels, even in one-button dialogs; opRequired passes onOk as the cancel
        // action so both keys run it.
        if (key == GLFW.GLFW_KEY_ESCAPE) cancel();
        else if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) confirm();
    }

    /**
     * closing is set before the callback runs, so input during the fade is ignored; the callback
     * gets the checkbox state.
     */
    private void confirm() {
        closing = true;
        Sounds.play(Sounds.Kind.CLICK);
        onConfirm.accept(checkbox);
    }

    /**
     * Same steps as confirm, but runs onCancel, which takes no argument.
     */
    private void cancel() {
        closing = true;
        Sounds.play(Sounds.Kind.CLICK);
        onCancel.run();
    }
}
