/*
 * Base class for screen test classes. Its JUnit hooks boot the host once and turn animations off
 * so a screen settles in one frame. They also record the one-time welcome screen if it appears,
 * and close screens after every test and at the end. Helpers draw frames and collect the drawn
 * strings with their positions, then send mouse, key and scroll input at a string's position, so
 * tests reach widgets by their label. Every lookup draws a fresh frame, so positions reflect
 * whatever the last input changed. The recorded sound list and the ClientSettings singleton carry
 * over from one test to the next.
 */
package com.sellavia.havoc.gui;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.fail;

import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.gui.click.ClickGuiScreen;
import com.sellavia.havoc.gui.screen.WelcomeScreen;

import havoc.standin.Host;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SoundInstance;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.lwjgl.glfw.GLFW;

/**
 * What the screen tests share: draw a frame, find a drawn string, click it at its GUI position, and read the UI
 * sounds played. Animations are turned off while the tests run (as the Interface tab's "Animations" does), so a
 * screen settles in one frame; {@link #animations} turns them back on. A screen test class extends it to be made
 * ready before its tests, have each test's screens closed and animations put back afterwards.
 */
abstract class Gui {

    Gui() {
    }

    /** What the one-time welcome screen drew, when these tests saw it first (else null). */
    static List<String> welcomeText;
    /** The screen the menu key opened from that welcome screen. */
    static Screen welcomeMenuKeyOpened;

    /**
     * Boots the host, turns animations off and closes any screen. The one-time welcome screen shows on the first
     * tick after joining; when it has not been shown yet it is seen here once (what it says, what the menu key
     * does), so no test has to open a second one.
     */
    @BeforeAll
    static void ready() {
        Host.boot();
        animations(false);
        // Enter this branch when the welcome screen has not been shown yet, or when booting
        // already put it on screen.
        if (!ClientSettings.get().welcomeShown || Host.screen() instanceof WelcomeScreen) {
            // If it is not up yet, clear any screen and tick once, because it appears on the first
            // tick.
            if (!(Host.screen() instanceof WelcomeScreen)) {
                closeScreens();
                Host.tick();
            }
            if (Host.screen() instanceof WelcomeScreen) {
                // Copied so that later frames cannot change what was recorded.
                welcomeText = List.copyOf(texts(frame()));
                // Right Shift is the menu key; the screen it opens from the welcome screen is kept
                // for the tests to inspect.
                Host.key(GLFW.GLFW_KEY_RIGHT_SHIFT);
                welcomeMenuKeyOpened = Host.screen();
            }
        }
        // Closes either the welcome screen or whatever the menu key opened, so every test starts
        // with no screen.
        closeScreens();
    }

    /** Puts animations back on (the setting's default) for the tests that follow. */
    @AfterAll
    static void done() {
        closeScreens();
        animations(true);
    }

    /** Closes the screens a test left open. */
    @AfterEach
    void close() {
        closeScreens();
    }

    private static List<String> texts(List<GuiGraphics.DrawnString> drawn) {
        return drawn.stream().map(GuiGraphics.DrawnString::text).toList();
    }

    /** Presses a mouse button at GUI coordinates and keeps it held. */
    static void press(double x, double y, int button) {
        Host.move(x, y);
        // Sends a GLFW press straight to f_91067_ with the handle from window() and no modifier
        // bits.
        Host.mc().f_91067_.m_91530_(window(), button, GLFW.GLFW_PRESS, 0);
    }

    /** Releases a mouse button where the cursor is. */
    static void release(int button) {
        Host.mc().f_91067_.m_91530_(window(), button, GLFW.GLFW_RELEASE, 0);
    }

    private static long window() {
        return Host.mc().m_91268_().m_85439_();
    }

    /** Turns animations on or off, as the Interface tab's toggle does. */
    static void animations(boolean on) {
        ClientSettings.get().animations.set(on);
    }

    /** Opens the Havoc menu with the menu key from the game (no screen open) and draws it once. */
    static ClickGuiScreen menu() {
        // The menu key has to arrive with no screen open, or it would reach whatever screen was
        // left open instead of the game.
        closeScreens();
        // A menu key a Havoc screen took within 150 ms is not taken again by the game.
        while (UiScreen.recentlyHandled(GLFW.GLFW_KEY_RIGHT_SHIFT)) Thread.onSpinWait();
        Host.key(GLFW.GLFW_KEY_RIGHT_SHIFT);
        // Fails the test unless the key opened a ClickGuiScreen, and returns it already cast.
        ClickGuiScreen menu = assertInstanceOf(ClickGuiScreen.class, Host.screen());
        // The widgets are sized in this frame, so a click right after menu() lands where the
        // strings are drawn.
        frame();
        return menu;
    }

    /**
     * Draws a frame and returns every string it drew. Two frames in fact: a widget sizes itself before it draws,
     * so what opened in one frame takes clicks from the next (a person never clicks within one frame).
     */
    static List<GuiGraphics.DrawnString> frame() {
        Host.frame();
        Host.frame();
        // A copy, so the returned list does not change with later frames.
        return new ArrayList<>(GuiGraphics.drawnStrings());
    }

    /** The strings drawn in the last frame. */
    static List<String> texts() {
        // Draws nothing; it reads back what the most recent frame drew.
        return Host.drawnText();
    }

    /** True when a frame draws exactly this string. */
    static boolean shows(String text) {
        // Each call draws a new frame (two host frames), so checks see the effect of the previous
        // input.
        return frame().stream().anyMatch(s -> s.text().equals(text));
    }

    /** True when a frame draws a string that contains this text. */
    static boolean showsPart(String part) {
        return frame().stream().anyMatch(s -> s.text().contains(part));
    }

    /** The first string a new frame draws that matches, or a failure listing what was drawn. */
    static GuiGraphics.DrawnString find(Predicate<GuiGraphics.DrawnString> which, String what) {
        List<GuiGraphics.DrawnString> all = frame();
        for (GuiGraphics.DrawnString s : all) {
            // Returns the first match, whereas at() keeps the last one.
            if (which.test(s)) return s;
        }
        // fail throws, and its generic return type lets the call stand as the return value.
        return fail(what + " is not drawn; drawn: " + Host.drawnText());
    }

    /** The drawn string with exactly this text (the last one when several). */
    static GuiGraphics.DrawnString at(String text) {
        List<GuiGraphics.DrawnString> all = frame();
        GuiGraphics.DrawnString found = null;
        for (GuiGraphics.DrawnString s : all) {
            // The loop keeps overwriting, so when a label is drawn twice the later-drawn copy
            // wins.
            if (s.text().equals(text)) found = s;
        }
        return found != null ? found : fail("\"" + text + "\" is not drawn; drawn: " + Host.drawnText());
    }

    /** Clicks a drawn string with a mouse button (0 left, 1 right, 2 middle). */
    static void click(String text, int button) {
        GuiGraphics.DrawnString s = at(text);
        // Clicks 2 right of and 3 below the string's origin, which lands inside its glyphs.
        Host.click(s.x() + 2, s.y() + 3, button);
    }

    /** Left-clicks the first drawn string that starts with this text (labels too long for their row are cut). */
    static void clickStart(String start) {
        GuiGraphics.DrawnString s = find(d -> d.text().startsWith(start), "\"" + start + "...\"");
        Host.click(s.x() + 2, s.y() + 3, 0);
    }

    /** Left-clicks a drawn string. */
    static void click(String text) {
        click(text, 0);
    }

    /** Presses a key with Ctrl held. */
    static void ctrl(int key) {
        // Ctrl is held around the key so the screen sees the modifier, and it is released
        // afterwards so later keys come without it.
        Host.keyDown(GLFW.GLFW_KEY_LEFT_CONTROL);
        Host.key(key);
        Host.keyUp(GLFW.GLFW_KEY_LEFT_CONTROL);
    }

    /** The sounds the client played (kept by the stand-in's sound manager), oldest first. */
    static List<SoundInstance> sounds() {
        return Host.mc().m_91106_().played();
    }

    /** Forgets the sounds played so far. */
    static void clearSounds() {
        // Clears the played() list in place, so sounds() returns an empty list until something
        // plays.
        sounds().clear();
    }

    /** Closes whatever screen is open, without animations. */
    static void closeScreens() {
        // Passing null closes the open screen at once.
        Host.mc().m_91152_(null);
    }

    /** Waits up to five seconds, drawing frames, until the condition holds. */
    static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The deadline is 5000 ms; with 20 ms sleeps that allows roughly 250 frames at most.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Host.frame();
            Thread.sleep(20);
        }
        // Checks again after the loop so that a condition met on the last frame still counts. A
        // false result means the wait timed out.
        return done.getAsBoolean();
    }
}
