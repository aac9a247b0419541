/*
 * Presses keys and mouse buttons through Host and checks who gets them: the menu key (right
 * shift), the panic key (End) and module binds, with the open screen and the panic state deciding
 * whether the client acts. Results are read back from the current screen, module states, played
 * sounds, chat lines, sent messages and notifications. Modules, binds and settings are shared
 * between tests, so each test turns off and resets what it changed before it ends, and every test
 * first waits out the client's key cooldown.
 */
package com.sellavia.havoc.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellavia.havoc.BareGameTesting;
import com.sellavia.havoc.core.ClientSettings;
import com.sellavia.havoc.core.Friends;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.Panic;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.core.setting.KeySetting;
import com.sellavia.havoc.gui.click.ClickGuiScreen;

import havoc.standin.Host;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.resources.sounds.SoundInstance;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * The keys a player presses: menu key, panic key and module binds. The keys modules own (Zoom,
 * Macros, Friends) are shown in RenderModulesTest and MiscModulesTest.
 */
class InputTest extends BareGameTesting {

    @BeforeEach
    void keysSettle() throws InterruptedException {
        // A key a Havoc screen just handled is ignored in game for 150 ms.
        Thread.sleep(200);
    }

    private static Minecraft mc() {
        return Host.mc();
    }

    /**
     * Renders notifications as "title: message" so whole lists can be compared with list literals.
     */
    private static List<String> titles(List<Notifications.Notification> list) {
        return list.stream().map(n -> n.title + ": " + n.message).toList();
    }

    @Test
    void menuKeyOpensTheMenuInGameAndOverTheTitleButNotInPanic() {
        Host.key(GLFW.GLFW_KEY_RIGHT_SHIFT);
        assertInstanceOf(ClickGuiScreen.class, Host.screen());
        // m_91152_(null) clears the screen, so the next press happens in game.
        mc().m_91152_(null);

        TitleScreen title = new TitleScreen();
        mc().m_91152_(title);
        Host.key(GLFW.GLFW_KEY_RIGHT_SHIFT);
        // Over the title screen, the menu opens with the title screen as its parent.
        assertSame(title, assertInstanceOf(ClickGuiScreen.class, Host.screen()).parent());
        mc().m_91152_(null);

        Host.key(GLFW.GLFW_KEY_END);
        assertTrue(Panic.isActive());
        Host.key(GLFW.GLFW_KEY_RIGHT_SHIFT);
        // In panic the menu key is ignored: in game no screen opens, and over the title screen the
        // title stays.
        assertNull(Host.screen());
        mc().m_91152_(title);
        Host.key(GLFW.GLFW_KEY_RIGHT_SHIFT);
        assertSame(title, Host.screen());
        // The panic key works over the title screen too.
        Host.key(GLFW.GLFW_KEY_END);
        assertFalse(Panic.isActive());
        mc().m_91152_(null);
    }

    @Test
    void panicHidesEverythingAndBringsTheSameModulesBack() throws InterruptedException {
        Module timer = Modules.get("timer");
        Module zoom = Modules.get("zoom");
        Module fly = Modules.get("fly");
        Host.chat(".timer on");
        Host.chat(".zoom on");
        // Bound in the menu's Bind field.
        timer.bind().set(GLFW.GLFW_KEY_T);
        Host.frame();
        // While Timer is on, a frame draws its name in the HUD.
        assertTrue(Host.drawnText().contains("Timer"), Host.drawnText().toString());

        // The menu over the title screen; panic goes back to the title screen.
        TitleScreen title = new TitleScreen();
        mc().m_91152_(title);
        Host.key(GLFW.GLFW_KEY_RIGHT_SHIFT);
        assertInstanceOf(ClickGuiScreen.class, Host.screen());
        Host.newNotifications();
        Host.key(GLFW.GLFW_KEY_END);
        assertTrue(Panic.isActive());
        // Panic closes the menu back to the screen under it, turns off every module and clears the
        // notifications shown.
        assertSame(title, Host.screen());
        mc().m_91152_(null);
        assertFalse(timer.isEnabled());
        assertFalse(zoom.isEnabled());
        assertTrue(Host.notifications().isEmpty());

        // Hidden: no HUD, no notifications, no bind, no command but panic.
        Thread.sleep(200);
        List<String> chatBefore = List.copyOf(Host.chatLines());
        // These counts show that hidden commands neither echo into chat nor get sent.
        int sentBefore = Host.sent().size();
        Host.key(GLFW.GLFW_KEY_T);
        Host.chat(".fly on");
        Host.chat(".nosuchcommand");
        Notifications.warning("Test", "hidden");
        Host.frame();
        assertFalse(timer.isEnabled());
        assertFalse(fly.isEnabled());
        assertEquals(chatBefore, Host.chatLines());
        assertEquals(sentBefore, Host.sent().size());
        assertTrue(Host.notifications().isEmpty());
        assertFalse(Host.drawnText().contains("Timer"), Host.drawnText().toString());

        // .panic is the one command still taken while hidden.
        Host.chat(".panic");
        assertFalse(Panic.isActive());
        // Timer and Zoom come back because they were on before panic; Fly stays off because its
        // .fly on was refused while hidden.
        assertTrue(timer.isEnabled());
        assertTrue(zoom.isEnabled());
        assertFalse(fly.isEnabled());
        assertTrue(titles(Host.newNotifications()).contains("Havoc is back: Everything is as you left it."));

        timer.bind().reset();
        Host.chat(".timer off");
        Host.chat(".zoom off");
    }

    @Test
    void bindsToggleWithSoundAndMessageButNotUnderAScreen() {
        Module timer = Modules.get("timer");
        // m_91106_ gives the sound manager, and played() lists the sounds played, so the last
        // one's pitch tells which toggle sound ran.
        List<SoundInstance> sounds = mc().m_91106_().played();
        // Bound in the menu's Bind field.
        timer.bind().set(GLFW.GLFW_KEY_T);
        sounds.clear();
        Host.newNotifications();

        Host.key(GLFW.GLFW_KEY_T);
        assertTrue(timer.isEnabled());
        // Pitch 1.8 marks the turn-on sound; the 1.35 below marks the turn-off sound.
        assertEquals(1.8f, sounds.get(sounds.size() - 1).getPitch(), 1e-6);
        assertEquals(List.of("Timer: Turned on"), titles(Host.newNotifications()));
        Host.key(GLFW.GLFW_KEY_T);
        assertFalse(timer.isEnabled());
        assertEquals(1.35f, sounds.get(sounds.size() - 1).getPitch(), 1e-6);
        assertEquals(List.of("Timer: Turned off"), titles(Host.newNotifications()));

        // Keybind messages off: still toggles, quietly.
        ClientSettings.get().toggleNotifications.set(false);
        Host.key(GLFW.GLFW_KEY_T);
        assertTrue(timer.isEnabled());
        assertTrue(Host.newNotifications().isEmpty());
        ClientSettings.get().toggleNotifications.reset();

        // With a screen open the key is the screen's.
        mc().m_91152_(new ChatScreen(""));
        Host.key(GLFW.GLFW_KEY_T);
        assertTrue(timer.isEnabled());
        mc().m_91152_(null);

        // A mouse button from 2 up can be a bind; a press no module consumed goes on to the game.
        timer.bind().set(KeySetting.mouse(2));
        // m_91530_ is called like GLFW's mouse button callback: window 0, button 2, press, no
        // modifiers.
        mc().f_91067_.m_91530_(0L, 2, GLFW.GLFW_PRESS, 0);
        // Timer was still on from the chat-screen check, so the bind toggles it off.
        assertFalse(timer.isEnabled());
        // No module consumed this press, so m_168092_ answers true; below it answers false once
        // Friends consumes the press.
        assertTrue(mc().f_91067_.m_168092_());
        mc().f_91067_.m_91530_(0L, 2, GLFW.GLFW_RELEASE, 0);

        // Friends consumes a middle click on a player: the bind still toggles, the game never
        // sees the click.
        RemotePlayer steve = new RemotePlayer(new GameProfile(UUID.randomUUID(), "Steve"));
        steve.m_6034_(0.5, 64, 2.5);
        mc().f_91073_.addEntity(steve);
        Host.tick();
        mc().f_91067_.m_91530_(0L, 2, GLFW.GLFW_PRESS, 0);
        // The same press now both toggles Timer back on and adds Steve as a friend.
        assertTrue(timer.isEnabled());
        assertTrue(Friends.isFriend("Steve"));
        // Friends consumed the press, so the game never got it.
        assertFalse(mc().f_91067_.m_168092_());
        mc().f_91067_.m_91530_(0L, 2, GLFW.GLFW_RELEASE, 0);
        Friends.remove("Steve");
        timer.bind().reset();
        Host.chat(".timer off");
    }
}
