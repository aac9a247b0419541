package com.sellavia.havoc.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellavia.havoc.BareGameTesting;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.KeySetting;

import havoc.standin.Host;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Timer;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.network.protocol.game.ServerboundChatPacket;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Module commands, server protection, failing modules and notifications, as a player meets them. */
class CoreJobsTest extends BareGameTesting {

    private static String lastLine() {
        List<String> lines = Host.chatLines();
        return lines.get(lines.size() - 1).replaceFirst("^\\[Havoc\\] ", "");
    }

    private static List<String> shown(List<Notifications.Notification> list) {
        return list.stream().map(n -> n.type + " " + n.title + ": " + n.message).toList();
    }

    @Test
    void moduleCommandsMatchNamesAndSetSettings() {
        Module list = Modules.get("spectator_list");
        Host.chat(".SPECTATOR_list on");
        assertTrue(list.isEnabled());
        assertEquals("Spectator List is on.", lastLine());
        Host.chat(".spectator-List toggle");
        assertFalse(list.isEnabled());
        assertEquals("Spectator List is off.", lastLine());

        Host.chat(".zoom settings");
        Module zoom = Modules.get("zoom");
        List<String> lines = Host.chatLines();
        List<String> printed = lines.subList(lines.size() - zoom.settings().size() - 1, lines.size());
        assertTrue(printed.get(0).endsWith("Zoom settings:"), printed.toString());
        assertTrue(printed.get(1).endsWith("  Zoom key: C"), printed.toString());

        BoolSetting scroll = (BoolSetting) zoom.setting("scroll");
        Host.chat(".zoom scroll off");
        assertFalse(scroll.on());
        assertEquals("Zoom Scroll is now off.", lastLine());
        Host.chat(".zoom scroll maybe");
        assertEquals("Use on or off.", lastLine());
        assertFalse(scroll.on());
        scroll.reset();

        KeySetting key = (KeySetting) zoom.setting("zoom_key");
        Host.chat(".zoom zoom key v");
        assertEquals(GLFW.GLFW_KEY_V, key.key());
        Host.chat(".zoom zoom key nosuchkey");
        assertEquals("Unknown key \"nosuchkey\".", lastLine());
        assertEquals(GLFW.GLFW_KEY_V, key.key());
        Host.chat(".zoom zoom key");
        assertTrue(lastLine().startsWith("Zoom Zoom key: "), lastLine());
        key.reset();

        Host.chat(".zoom nosuch 3");
        assertEquals("Zoom has no setting \"nosuch\". Type .zoom settings to see them.", lastLine());
        Host.chat(".nosuchword");
        assertEquals("Unknown command \"nosuchword\". Type .help for the list, or .say to send it as chat.", lastLine());
    }

    @Test
    void changedPrefixTakesEffect() {
        Module timer = Modules.get("timer");
        ClientSettings.get().commandPrefix.set("!");
        try {
            Host.chat("!timer on");
            assertTrue(timer.isEnabled());
            int sent = Host.sent().size();
            Host.chat(".timer off");
            assertTrue(timer.isEnabled());
            assertTrue(Host.sent().size() > sent && Host.sent().get(Host.sent().size() - 1) instanceof ServerboundChatPacket);
            Host.chat("!timer off");
            assertFalse(timer.isEnabled());
        } finally {
            ClientSettings.get().commandPrefix.reset();
        }
    }

    @Test
    void protectionHintsWarnsAndCaps() throws InterruptedException {
        BoolSetting protection = ClientSettings.get().protection;
        // Leaving re-arms the hint; joining a remote server shows it once.
        Host.mc().m_91399_();
        Host.joinWorld();
        assertEquals(List.of("INFO Server Protection: Playing on a server? Turn on Server Protection in Havoc settings (gear icon)."),
                shown(Host.newNotifications()));
        Host.joinWorld();
        assertTrue(Host.newNotifications().isEmpty());

        String warning = "WARNING Server Protection: " + ServerProtection.WARNING;
        protection.set(true);
        try {
            Host.chat(".timer on");
            assertEquals(List.of(warning), shown(Host.newNotifications()));
            Timer timer = new Timer(20f, 0L);
            assertEquals(1, timer.advanceTime(50L));
            assertEquals(1.05f, timer.f_92519_, 1e-6);
            Host.chat(".timer off");
            // Switched on while a limited module runs: the same warning.
            protection.set(false);
            Host.chat(".timer on");
            Host.newNotifications();
            Notifications.clear();
            protection.set(true);
            assertEquals(List.of(warning), shown(Host.newNotifications()));
        } finally {
            protection.reset();
        }

        // The server pulls the player back again and again while Timer runs: one warning. The
        // first five seconds after joining do not count.
        Thread.sleep(5100);
        var player = Host.mc().f_91074_;
        for (int i = 0; i < 8; i++) {
            player.m_6034_(2.5, 64, 0.5);
            Host.mc().m_91403_().handle(new ClientboundPlayerPositionPacket(0.5, 64, 0.5, 0f, 0f, Set.of(), i));
        }
        assertEquals(List.of("WARNING Server Protection: The server keeps pulling you back. Turn on Server Protection in Havoc settings."),
                shown(Host.newNotifications()));
        Host.chat(".timer off");
    }

    @Test
    void throwingModuleIsTurnedOffAndNamed() throws Exception {
        Module broken = new Module("Broken Test", Category.MISC, "Throws on its first tick.") {
            @Override
            protected void onTick() {
                throw new IllegalStateException("boom");
            }
        };
        Modules.register(broken);
        try {
            Host.chat(".brokentest on");
            assertTrue(broken.isEnabled());
            Host.tick();
            assertFalse(broken.isEnabled());
            assertEquals(List.of("ERROR Broken Test turned off: It ran into a problem, so Havoc switched it off to keep your game running."),
                    shown(Host.newNotifications()));
        } finally {
            Field f = Modules.class.getDeclaredField("BY_ID");
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).remove(broken.id());
        }
    }

    @Test
    void notificationsFilterCapAndReplace() {
        BoolSetting enabled = ClientSettings.get().notifications;
        enabled.set(false);
        Notifications.info("Info", "hidden");
        Notifications.success("Success", "hidden");
        Notifications.warning("Warning", "shown");
        Notifications.error("Error", "shown");
        assertEquals(List.of("WARNING Warning: shown", "ERROR Error: shown"), shown(Host.notifications()));
        enabled.reset();
        Notifications.info("Info", "shown");
        assertEquals(3, Host.notifications().size());

        // A repeat within 1.5 s replaces the last one.
        Notifications.Notification first = Host.notifications().get(2);
        Notifications.info("Info", "shown");
        assertEquals(3, Host.notifications().size());
        assertNotSame(first, Host.notifications().get(2));

        for (int i = 0; i < 8; i++) Notifications.info("Note", "number " + i);
        List<String> now = shown(Host.notifications());
        assertEquals(6, now.size());
        assertEquals("INFO Note: number 7", now.get(5));
        assertEquals("INFO Note: number 2", now.get(0));
        Notifications.clear();
    }
}
