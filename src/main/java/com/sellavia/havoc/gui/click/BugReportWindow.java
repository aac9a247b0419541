/*
 * Holds the state of the bug-report modal and draws it each frame: three text inputs, an opt-in
 * log checkbox, a status line and a row of buttons. render first polls the pending BugReporter
 * job, then fades the card in or out through anim, and stores the button and checkbox hit boxes in
 * fields that mouseClicked tests, so clicks are checked against the last drawn frame. send
 * validates the input and starts a job, and poll turns its SENT or FAILED state into the thanks
 * view or an error status. After close the owner keeps rendering until finished() reports the fade
 * is done.
 */
package com.sellavia.havoc.gui.click;

import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.core.util.Colors;
import com.sellavia.havoc.gui.Ui;
import com.sellavia.havoc.gui.widget.TextArea;
import com.sellavia.havoc.gui.widget.TextField;
import com.sellavia.havoc.platform.BugReporter;
import com.sellavia.havoc.platform.Mc;
import com.sellavia.havoc.platform.Sounds;
import com.sellavia.havoc.platform.render.Gfx;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;

import org.lwjgl.glfw.GLFW;

/** The Report-a-bug modal's state + drawing. Attaching latest.log is opt-in. */
final class BugReportWindow {

    private final TextField title = new TextField(90).placeholder("Short title");
    private final TextArea what = new TextArea(1500).placeholder("What happened?");
    private final TextField contact = new TextField(40).placeholder("Your Discord name (optional)");
    /**
     * Starts false, so latest.log is only attached when the user ticks the box.
     */
    private boolean withLog;
    /**
     * sent switches the card to the thanks view; closing is one-way and blocks all further input.
     */
    private boolean sent, closing;
    /**
     * Non-null only while a report is in flight or its result has not yet been read by poll.
     */
    private BugReporter.Job job;
    private String status = "";
    private boolean statusError;
    private final Anim.Smooth anim = new Anim.Smooth(0, 14);
    private final Anim.Smooth hB1 = new Anim.Smooth(0, 18), hB2 = new Anim.Smooth(0, 18),
            hB3 = new Anim.Smooth(0, 18), hLog = new Anim.Smooth(0, 18);
    /**
     * Hit boxes cached by render and buttons for mouseClicked; they stay zero until the first
     * frame is drawn.
     */
    private float bx1, bx2, bx3, by, bw, logX, logY, logW;

    BugReportWindow() {
        // Enter in the title moves to the description box; Enter in the contact field submits.
        title.onEnter(() -> focus(1));
        contact.onEnter(this::send);
        focus(0);
        Sounds.play(Sounds.Kind.NOTIFY);
    }

    /**
     * The 0.02 cutoff lets the owner drop the window once the fade is nearly invisible instead of
     * waiting for an exact zero.
     */
    boolean finished() { return closing && anim.get() < 0.02f; }

    boolean closing() { return closing; }

    void close() {
        // Repeat calls do nothing; focus(-1) then unfocuses all three inputs because no index
        // matches.
        if (closing) return;
        closing = true;
        focus(-1);
        // A send in flight is detached when the window closes.
        if (job != null && job.state() == BugReporter.State.SENDING) job.detach();
    }

    private boolean sending() {
        return job != null && job.state() == BugReporter.State.SENDING;
    }

    /**
     * Index 0, 1 and 2 select title, description and contact; any other value clears focus.
     */
    private void focus(int i) {
        title.setFocused(i == 0);
        what.setFocused(i == 1);
        contact.setFocused(i == 2);
    }

    private int focused() {
        if (title.focused()) return 0;
        if (what.focused()) return 1;
        if (contact.focused()) return 2;
        return -1;
    }

    private void send() {
        // Guards against a double submit. Titles under 3 non-blank characters and descriptions
        // under 5 are rejected with that field refocused; "ok " trims to length 2 and fails.
        if (sending() || sent || closing) return;
        if (title.text().trim().length() < 3) {
            fail("Write a short title.");
            focus(0);
            return;
        }
        if (what.text().trim().length() < 5) {
            fail("Write what happened.");
            focus(1);
            return;
        }
        Sounds.play(Sounds.Kind.CLICK);
        focus(-1);
        status = "Sending...";
        statusError = false;
        // Takes the text and checkbox state as they are at this moment.
        job = BugReporter.send(title.text(), what.text(), contact.text(), withLog);
    }

    private void fail(String s) {
        status = s;
        statusError = true;
        Sounds.play(Sounds.Kind.ERROR);
    }

    private void poll() {
        // Runs at the start of every render; clearing job after SENT or FAILED makes each outcome
        // handled once, while SENDING falls through and waits.
        if (job == null) return;
        switch (job.state()) {
            case SENT -> {
                sent = true;
                job = null;
                status = "";
                Sounds.play(Sounds.Kind.NOTIFY);
            }
            case FAILED -> {
                fail(job.error());
                job = null;
            }
            default -> {
            }
        }
    }

    void render(Gfx g, float W, float H, float mx, float my) {
        poll();
        float alpha = anim.target(closing ? 0 : 1).get();
        // 153 of 255 gives a 60% black overlay at full alpha, fading with the card.
        g.rect(0, 0, W, H, Colors.withAlpha(0xFF000000, Math.round(153 * alpha)));
        if (closing) {
            // Moving the pointer far off-card while closing drops every hover highlight.
            mx = -9999;
            my = -9999;
        }
        float prev = g.alpha();
        g.setAlpha(prev * alpha);

        // Width caps at 300 and keeps a 15-unit margin per side on small screens; inner removes 14
        // units of padding per side.
        float cw = Math.min(300f, W - 30f);
        float inner = cw - 28f;
        // The logo is shown only when the screen is at least 280 units tall.
        boolean logo = H >= 280f;
        float logoH = 16f;
        float top = 14f + (logo ? logoH + 10f : 0f) + 9f;
        float boxH = 0f;
        List<String> msgLines = List.of();
        float ch;
        if (sent) {
            msgLines = g.wrap("Thanks! It's in #bug-reports on Discord.", inner);
            ch = top + 6f + msgLines.size() * 10 + 8f + 16f + 14f;
        } else {
            // fixed sums every fixed row and gap; the description box gets the remaining height
            // minus a 24-unit margin, clamped to 36..84. Without the logo top is 23 and fixed is
            // 147, so H 270 gives 99, clamped to 84, and H 200 gives 29, raised to 36.
            float fixed = top + 10f + 16f + 6f + 6f + 16f + 8f + 9f + 6f + 9f + 8f + 16f + 14f;
            boxH = Math.max(36f, Math.min(84f, H - 24f - fixed));
            ch = fixed + boxH;
        }
        float cx = Math.round((W - cw) / 2f);
        // The card sits 8 units lower at zero alpha and slides up as it fades in.
        float cy = Math.round((H - ch) / 2f + (1f - alpha) * 8f);
        Ui.card(g, cx, cy, cw, ch, Ui.radius() + 3f);
        float y = cy + 14f;
        if (logo) {
            g.logo(cx + (cw - Gfx.logoWidth(logoH)) / 2f, y, logoH, Theme.accent);
            y += logoH + 10f;
        }
        g.textCentered(sent ? "Report sent" : "Report a bug", cx + cw / 2f, y, Theme.text);
        y += 9f;
        float x = cx + 14f;

        if (sent) {
            y += 6f;
            for (String ln : msgLines) {
                g.textCentered(ln, cx + cw / 2f, y, Theme.textDim);
                y += 10;
            }
            y += 8f;
            buttons(g, x, y, inner, mx, my, "Open Discord", null, "Close");
            // Alpha is restored before the early return so later drawing is not dimmed.
            g.setAlpha(prev);
            return;
        }

        y += 10f;
        title.render(g, x, y, inner, 16f, mx, my);
        y += 22f;
        what.render(g, x, y, inner, boxH, mx, my);
        y += boxH + 6f;
        contact.render(g, x, y, inner, 16f, mx, my);
        y += 24f;

        String label = "Add latest.log";
        logX = x;
        logY = y;
        // The hit box covers the 13-unit checkbox column plus the label, starting 2 units above
        // the box.
        logW = 13f + g.width(label);
        boolean sending = sending();
        // Hover is off while sending, matching mouseClicked, which ignores the checkbox then.
        float hv = hLog.target(!sending && Ui.in(mx, my, logX, logY - 2f, logW, 13f) ? 1f : 0f).get();
        Ui.checkbox(g, logX, logY, withLog, hv);
        g.text(label, logX + 13f, logY + 1f, Colors.lerp(Theme.textDim, Theme.text, hv));
        y += 15f;

        if (status.isEmpty()) {
            g.text(g.trim("Also sends your versions and mod list.", inner), x, y, Theme.textFaint);
        } else {
            g.text(g.trim(status, inner), x, y, statusError ? 0xFFFF5C5C : Theme.textDim);
        }
        y += 17f;
        buttons(g, x, y, inner, mx, my, "Open Discord", "Cancel", sending ? "Sending..." : "Send");
        g.setAlpha(prev);
    }

    private void buttons(Gfx g, float x, float y, float inner, float mx, float my,
                         String left, String middle, String right) {
        int n = middle == null ? 2 : 3;
        // With no middle label two buttons share the width and bx2 moves to -9999 so its hit test
        // never matches. With inner 272, three buttons are about 86.7 wide and two are 133.
        bw = ((inner - 6f * (n - 1)) / n);
        by = y;
        bx1 = x;
        bx2 = middle == null ? -9999 : x + bw + 6f;
        bx3 = x + inner - bw;
        float v1 = hB1.target(Ui.in(mx, my, bx1, by, bw, 16) ? 1f : 0f).get();
        float v2 = hB2.target(middle != null && Ui.in(mx, my, bx2, by, bw, 16) ? 1f : 0f).get();
        // The primary button shows no hover while a send is in flight.
        float v3 = hB3.target(!sending() && Ui.in(mx, my, bx3, by, bw, 16) ? 1f : 0f).get();
        Ui.button(g, bx1, by, bw, 16, left, v1, false);
        if (middle != null) Ui.button(g, bx2, by, bw, 16, middle, v2, false);
        Ui.button(g, bx3, by, bw, 16, right, v3, true);
    }

    void mouseClicked(float mx, float my, int button) {
        if (closing) return;
        // The left button works in every state; the thanks view then accepts only the right
        // button.
        if (button == 0 && Ui.in(mx, my, bx1, by, bw, 16)) {
            Sounds.play(Sounds.Kind.CLICK);
            Mc.openLink("https://discord.example/havoc".isEmpty()
                    ? "https://discord.example/havoc-bugs" : "https://discord.example/havoc", "Discord");
            return;
        }
        if (sent) {
            if (button == 0 && Ui.in(mx, my, bx3, by, bw, 16)) {
                Sounds.play(Sounds.Kind.CLICK);
                close();
            }
            return;
        }
        // Cancel still closes during a send, which detaches the job; a Send click then reaches
        // send, which returns early.
        if (button == 0 && Ui.in(mx, my, bx2, by, bw, 16)) {
            Sounds.play(Sounds.Kind.CLICK);
            close();
            return;
        }
        if (button == 0 && Ui.in(mx, my, bx3, by, bw, 16)) {
            send();
            return;
        }
        // While sending, the checkbox and fields ignore clicks.
        if (sending()) return;
        if (button == 0 && Ui.in(mx, my, logX, logY - 2f, logW, 13f)) {
            withLog = !withLog;
            Sounds.play(Sounds.Kind.CLICK);
            return;
        }
        // Non-short-circuit |= offers the click to every field so each can update its focus; any
        // hit clears an error status.
        boolean hit = title.mouseClicked(mx, my, button);
        hit |= what.mouseClicked(mx, my, button);
        hit |= contact.mouseClicked(mx, my, button);
        if (hit && statusError) status = "";
    }

    void scroll(float mx, float my, double delta) {
        // Scrolling reaches the description box only while the form shows and the pointer is over
        // it.
        if (!sent && what.hovered(mx, my)) what.scrollBy(delta);
    }

    void keyPressed(int key, int scan, int mods) {
        if (closing) return;
        // Escape closes from the form, the thanks view or mid-send.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            Sounds.play(Sounds.Kind.CLICK);
            close();
            return;
        }
        if (sent) {
            if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) close();
            return;
        }
        if (sending()) return;
        // Enter with the modifier checked by Screen.m_96637_ submits from any field.
        if ((key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) && Screen.m_96637_()) {
            send();
            return;
        }
        if (key == GLFW.GLFW_KEY_TAB) {
            int f = focused();
            // Tab cycles 0 to 1 to 2 to 0; with the m_96638_ modifier it goes backward. From no
            // focus (-1), forward lands on 0 and backward on 2.
            focus(Screen.m_96638_() ? (f <= 0 ? 2 : f - 1) : (f + 1) % 3);
            return;
        }
        // Any key but Ctrl clears a shown error.
        if (statusError && key != GLFW.GLFW_KEY_LEFT_CONTROL && key != GLFW.GLFW_KEY_RIGHT_CONTROL) status = "";
        // Fields are tried in order and the first one that consumes the key stops the rest.
        if (title.keyPressed(key, scan, mods)) return;
        if (what.keyPressed(key, scan, mods)) return;
        contact.keyPressed(key, scan, mods);
    }

    boolean charTyped(char c) {
        // Always returns true, so typed characters never reach anything below the modal, even when
        // ignored here.
        if (closing || sent || sending()) return true;
        if (statusError) status = "";
        if (title.charTyped(c)) return true;
        if (what.charTyped(c)) return true;
        contact.charTyped(c);
        return true;
    }
}
