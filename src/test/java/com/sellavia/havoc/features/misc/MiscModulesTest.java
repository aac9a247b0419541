/*
 * Drives each Misc module the way a player would, through chat commands, keys, clicks, ticks and
 * frames, and checks the packets, drawn text, notifications and player state that result. The
 * helpers read these results back from Host. rotations keeps only rotation packets, notified
 * drains the notifications queued since the last read, attacks counts interact packets, and
 * buttons and button inspect the current screen. Every test switches off what it turned on and
 * resets changed settings in a finally block, or relies on the after-each step. Leftovers would
 * otherwise leak into later tests.
 */
package com.sellavia.havoc.features.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.sellavia.havoc.core.Friends;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.features.ModuleRegistry;
import com.sellavia.havoc.features.WorldTesting;

import havoc.standin.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Camera;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundChatPacket;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.world.level.GameType;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The Misc modules, used as a player would in a small stand-in world. */
class MiscModulesTest extends WorldTesting {

    @BeforeEach
    void forgetNotifications() {
        // Reading the notifications empties them, so each test starts with none queued.
        Host.newNotifications();
    }

    @AfterEach
    void close() {
        Host.mc().m_91152_(null);
    }

    // ---- helpers ----

    private static LocalPlayer player() {
        return Host.mc().f_91074_;
    }

    /** Another player standing at x, 64, z, in the level and in the tab list. */
    private static RemotePlayer other(String name, double x, double z) {
        GameProfile profile = new GameProfile(UUID.randomUUID(), name);
        RemotePlayer p = new RemotePlayer(profile);
        p.setLevel(Host.mc().f_91073_);
        p.m_6034_(x, 64, z);
        Host.mc().f_91073_.m_104630_(p);
        Host.mc().m_91403_().addPlayer(profile, GameType.SURVIVAL);
        return p;
    }

    private static Extra.Input input(Module m, String label) {
        // Returns the first input whose label matches exactly; it throws NoSuchElementException
        // when the module has none.
        return m.extras().stream().filter(e -> e instanceof Extra.Input i && i.label().equals(label))
            .map(Extra.Input.class::cast).findFirst().orElseThrow();
    }

    private static List<ServerboundMovePlayerPacket.Rot> rotations() {
        List<ServerboundMovePlayerPacket.Rot> out = new ArrayList<>();
        // Only rotation-only move packets are kept, in the order they were sent.
        Host.sent().forEach(p -> { if (p instanceof ServerboundMovePlayerPacket.Rot r) out.add(r); });
        return out;
    }

    private static boolean notified(Notifications.Type type, String message) {
        // Draws from the same queue as the before-each step, so each call sees only notifications
        // raised since the previous call and consumes them.
        return Host.newNotifications().stream().anyMatch(n -> n.type == type && n.message.equals(message));
    }

    private static long attacks() {
        // Counts every interact packet, whatever its action.
        return Host.sent().stream().filter(ServerboundInteractPacket.class::isInstance).count();
    }

    // ---- Friends ----

    @Test
    void friendsByMiddleClickAndByNameAreSparedByCombat() {
        // Steve stands three blocks ahead, so after a tick he is under the click at 100, 100.
        other("Steve", 0.5, 3.0);
        Host.tick();
        try {
            // Button 2 is the middle button, and the same click later removes the friend again, so
            // it toggles.
            Host.click(100, 100, 2);
            assertTrue(Friends.isFriend("Steve"));
            assertTrue(notified(Notifications.Type.SUCCESS, "Steve is now your friend."));

            Host.chat(".killaura on");
            Host.ticks(10);
            // Ten ticks of kill aura with Steve in reach and befriended must send no interact
            // packet.
            assertEquals(0, attacks(), "a friend is never hit");

            Host.click(100, 100, 2);
            assertFalse(Friends.isFriend("Steve"));
            Host.ticks(10);
            assertTrue(attacks() > 0, "anyone else is");
            Host.chat(".killaura off");

            Extra.Input byName = input(Modules.get("friends"), "Add by name");
            // Surrounding spaces are trimmed and the name then matches in lower case.
            byName.onEnter().accept("  Alex ");
            assertTrue(Friends.isFriend("alex"));
            // A name with an inner space is refused with a warning and adds nothing.
            byName.onEnter().accept("two words");
            assertFalse(Friends.isFriend("two words"));
            assertTrue(notified(Notifications.Type.WARNING, "Player names have no spaces and are at most 32 letters."));
        } finally {
            // Kill aura is switched off and both names removed even when an assertion failed
            // midway.
            Modules.setEnabled(Modules.get("killaura"), false);
            Friends.remove("Steve");
            Friends.remove("Alex");
        }
    }

    // ---- Waypoints ----

    @Test
    void waypointsAddedHiddenDrawnAndADeathSkull() {
        Waypoints wp = ModuleRegistry.waypoints;
        try {
            // Standing at x 0.5 and z 10.5, the waypoint gets the block coordinates 0 64 10.
            player().m_6034_(0.5, 64, 10.5);
            input(wp, "Add a waypoint here").onEnter().accept("tower");
            assertTrue(notified(Notifications.Type.SUCCESS, "Added \"tower\" to 0 64 10."));
            player().m_6034_(0.5, 64, 0.5);
            Host.tick();
            Host.frame();
            // From z 0.5 back to the waypoint at z 10 the drawn label reads 10m.
            assertTrue(Host.drawnText().contains("10m"), Host.drawnText().toString());

            // A click on its row in the list hides it.
            Extra.Listing list = wp.extras().stream().filter(Extra.Listing.class::isInstance)
                .map(Extra.Listing.class::cast).findFirst().orElseThrow();
            Extra.Row row = list.rows().get().get(0);
            assertEquals("tower", row.text());
            // Running the row's click action is what hides the waypoint, and the next frame no
            // longer draws its distance.
            row.onClick().run();
            assertTrue(wp.find("tower").hidden);
            Host.frame();
            assertFalse(Host.drawnText().contains("10m"), Host.drawnText().toString());

            // A blank name adds nothing.
            input(wp, "Add a waypoint here").onEnter().accept("   ");
            // The blank name was refused, so only tower is listed.
            assertEquals(1, wp.here().size());

            // Health 0 and one tick make the module save a death waypoint at the block position 0
            // 64 0, flagged as a death.
            player().setHealth(0);
            Host.tick();
            Waypoint death = wp.find("Death");
            assertNotNull(death);
            assertTrue(death.death);
            assertEquals("0 64 0", death.coords());
            assertTrue(notified(Notifications.Type.INFO, "Saved where you died: 0 64 0."));
        } finally {
            // Removes the waypoints this test made, even on failure.
            wp.clear(false);
        }
    }

    // ---- Macros ----

    @Test
    void macroRecordedToItsFileAndPlayedBack() throws Exception {
        Macros macros = ModuleRegistry.macros;
        LocalPlayer p = player();
        Macro m = null;
        try {
            Host.chat(".macros on");
            // Nothing recorded: stopped before the first tick.
            Host.key(GLFW.GLFW_KEY_F7);
            // A second F7 before any tick stops a recording with no steps, and the module warns
            // instead of saving.
            Host.key(GLFW.GLFW_KEY_F7);
            assertTrue(Host.newNotifications().stream().anyMatch(n -> n.message.startsWith("Nothing was recorded")));

            Host.key(GLFW.GLFW_KEY_F7);
            assertTrue(macros.isRecording());
            Host.tick();
            // The steps recorded are a W press and release, a 30 degree turn, a change of f_35977_
            // to 2 and a chat line, each a tick apart.
            Host.keyDown(GLFW.GLFW_KEY_W);
            Host.tick();
            Host.keyUp(GLFW.GLFW_KEY_W);
            p.m_146922_(p.m_146908_() + 30f);
            Host.tick();
            p.m_150109_().f_35977_ = 2;
            Host.tick();
            Host.chat("hello all");
            Host.tick();
            Host.key(GLFW.GLFW_KEY_F7);
            assertFalse(macros.isRecording());

            m = macros.selectedMacro(false);
            assertNotNull(m);
            Path file = ConfigManager.root().resolve("macros").resolve(m.name + ".json");
            JsonArray steps = JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonArray("steps");
            List<String> kinds = new ArrayList<>();
            for (JsonElement s : steps) kinds.add(s.getAsJsonArray().get(0).getAsString());
            // Each step is an array whose first element names its kind, and all four of these
            // kinds must appear.
            assertTrue(kinds.containsAll(List.of("k", "l", "s", "c")), kinds.toString());
            // The W press is stored as a step ending in the key code and 1.
            assertTrue(steps.toString().contains("," + GLFW.GLFW_KEY_W + ",1]"), steps.toString());
            assertTrue(steps.toString().contains("\"hello all\""), steps.toString());

            // Play it back from where the recording started.
            p.m_146922_(0f);
            p.m_150109_().f_35977_ = 0;
            Host.mc().m_91403_().getConnection().clearSent();
            Host.key(GLFW.GLFW_KEY_F8);
            assertTrue(macros.isPlaying());
            boolean walked = false;
            // Two ticks beyond the macro's length give playback room to finish and release the
            // keys it held.
            for (int i = 0; i < m.length + 2; i++) {
                Host.tick();
                // The forward key is checked on every tick, because it is only down for part of
                // the playback.
                walked |= Host.mc().f_91066_.f_92085_.m_90857_();
            }
            assertFalse(macros.isPlaying());
            assertTrue(walked, "the forward key went down");
            // Playback leaves the forward key released.
            assertFalse(Host.mc().f_91066_.f_92085_.m_90857_());
            assertEquals(30f, p.m_146908_(), 1e-3);
            assertEquals(2, p.m_150109_().f_35977_);
            assertTrue(Host.sent().stream().anyMatch(x -> x instanceof ServerboundChatPacket c && c.message().equals("hello all")));
        } finally {
            if (m != null) macros.delete(m);
            Modules.setEnabled(macros, false);
        }
    }

    // ---- AntiAFK ----

    @Test
    void antiAfkJumpsAndTurnsWhenIdle() {
        LocalPlayer p = player();
        // With an interval of 10 the module acts after 200 idle ticks, that is 10 seconds at 20
        // ticks per second.
        Host.chat(".antiafk interval 10");
        Host.chat(".antiafk on");
        try {
            // Holding sneak is activity: nothing happens.
            Host.keyDown(GLFW.GLFW_KEY_LEFT_SHIFT);
            // Held sneak counts as activity for all 220 ticks, so the idle count starts again
            // after the key is released.
            Host.ticks(220);
            Host.keyUp(GLFW.GLFW_KEY_LEFT_SHIFT);
            assertEquals(0f, p.m_146908_());

            Host.ticks(199);
            assertEquals(0f, p.m_146908_());
            // After 199 quiet ticks nothing has changed, and the 200th tick turns the player by 10
            // to 30 degrees and jumps.
            Host.tick();
            float turned = Math.abs(p.m_146908_());
            assertTrue(turned >= 10f && turned <= 30f, "turned " + turned);
            // A jump shows either as upward motion or as the player already above y 64.
            assertTrue(p.m_20184_().f_82480_ > 0 || p.m_20186_() > 64.0, "jumped");
            Host.ticks(15);
            // Fifteen ticks later the view is turned back to 0.
            assertEquals(0f, p.m_146908_(), 1e-3, "turned back");
        } finally {
            Host.chat(".antiafk off");
            Modules.get("antiafk").setting("interval").reset();
        }
    }

    // ---- AutoReconnect ----

    @Test
    void autoReconnectButtonsAndReconnectAfterTheDelay() {
        // A delay of 1 shows as the countdown in the button label, Reconnect (1).
        Host.chat(".autoreconnect delay 1");
        Host.chat(".autoreconnect on");
        try {
            Host.mc().m_91152_(new DisconnectedScreen(null, Component.m_237113_("Disconnected"), Component.m_237113_("Kicked")));
            List<String> labels = buttons();
            assertTrue(labels.contains("Reconnect (1)"), labels.toString());
            assertTrue(labels.contains("Stop"), labels.toString());

            // Stop keeps the screen.
            button("Stop").m_5691_();
            // After Stop, 30 ticks, longer than the one-second delay, pass without leaving the
            // disconnected screen.
            Host.ticks(30);
            assertInstanceOf(DisconnectedScreen.class, Host.screen());

            Host.mc().m_91152_(new DisconnectedScreen(null, Component.m_237113_("Disconnected"), Component.m_237113_("Kicked")));
            // A fresh disconnected screen starts a new countdown, and 21 ticks, one past 20, are
            // enough to open a connect screen to the last server.
            Host.ticks(21);
            ConnectScreen connect = assertInstanceOf(ConnectScreen.class, Host.screen());
            assertEquals("localhost", connect.serverData().f_105363_);
        } finally {
            Host.chat(".autoreconnect off");
            Modules.get("autoreconnect").setting("delay").reset();
        }
    }

    private static List<String> buttons() {
        List<String> out = new ArrayList<>();
        // Collects the labels of the current screen's buttons only, skipping other children.
        Host.screen().m_6702_().forEach(l -> { if (l instanceof Button b) out.add(b.getMessage().getString()); });
        return out;
    }

    private static Button button(String label) {
        // Returns the first button whose label matches exactly; it throws NoSuchElementException
        // when none does.
        return Host.screen().m_6702_().stream().filter(l -> l instanceof Button b && b.getMessage().getString().equals(label))
            .map(Button.class::cast).findFirst().orElseThrow();
    }

    // ---- NameProtect ----

    @Test
    void nameProtectReplacesYourNameInDrawnText() {
        Host.chat(".nameprotect on");
        try {
            Host.mc().m_91152_(new ChatScreen(""));
            // The typed chat contains the player's own name, which every drawn string must show as
            // Me.
            Host.type("Player was here");
            Host.frame();
            assertTrue(Host.drawnText().contains("Me was here"), Host.drawnText().toString());
            assertFalse(Host.drawnText().contains("Player was here"));
        } finally {
            Host.mc().m_91152_(null);
            Host.chat(".nameprotect off");
        }
    }

    // ---- Follow ----

    @Test
    void followWalksTowardTheNearestPlayer() {
        Host.chat(".follow on");
        // With no other player around, follow refuses to turn on and warns.
        assertFalse(ModuleRegistry.follow.isEnabled(), "no one to follow");
        assertTrue(notified(Notifications.Type.WARNING, "No one to follow."));

        other("Steve", 8.5, 0.5);
        Host.chat(".follow on");
        try {
            assertTrue(ModuleRegistry.follow.isEnabled());
            // The suffix shows the followed player's name.
            assertEquals("Steve", ModuleRegistry.follow.suffix());
            Host.ticks(20);
            LocalPlayer p = player();
            // Steve is eight blocks along +x, and 20 ticks of following must move the player more
            // than two blocks toward him.
            assertTrue(p.m_20185_() > 2.0, "walked toward Steve: x " + p.m_20185_());
            // Facing +x is a yaw of -90.
            assertEquals(-90f, p.m_146908_(), 5f);
        } finally {
            Host.chat(".follow off");
        }
    }

    // ---- Derp, HeadRoll, Twerk, Tired ----

    @Test
    void derpSendsRandomRotationsAndTheRealOneAtTheEnd() {
        Host.chat(".derp on");
        Host.ticks(5);
        List<ServerboundMovePlayerPacket.Rot> rots = rotations();
        assertTrue(rots.size() >= 5);
        // More than one distinct yaw shows that the sent rotations vary.
        assertTrue(rots.stream().map(r -> r.getYRot(0f)).distinct().count() > 1);
        // Only sent packets change, so the player's own yaw stays 0.
        assertEquals(0f, player().m_146908_(), "the own view stays");
        Host.chat(".derp off");
        rots = rotations();
        // Turning derp off sends one last rotation carrying the real yaw and pitch of 0.
        ServerboundMovePlayerPacket.Rot last = rots.get(rots.size() - 1);
        assertEquals(0f, last.getYRot(1f));
        assertEquals(0f, last.getXRot(1f));
    }

    @Test
    void headRollNodsAndTiredSags() {
        Host.chat(".headroll on");
        Host.ticks(6);
        Host.chat(".headroll off");
        List<ServerboundMovePlayerPacket.Rot> nods = rotations();
        // Pitch = sin(phase) * 80 with phase 0.6 a tick.
        assertEquals((float) Math.sin(0.6) * 80f, nods.get(0).getXRot(0f), 0.01f);
        assertEquals((float) Math.sin(1.2) * 80f, nods.get(1).getXRot(0f), 0.01f);
        // After headroll is turned off, the last packet restores the real pitch of 0.
        assertEquals(0f, nods.get(nods.size() - 1).getXRot(1f), "the real pitch at the end");

        // Clears the headroll packets, so the list below starts with tired.
        Host.mc().m_91403_().getConnection().clearSent();
        Host.chat(".tired on");
        Host.ticks(59);
        Host.chat(".tired off");
        List<ServerboundMovePlayerPacket.Rot> sags = rotations();
        // Over 59 ticks the sent pitch sags from under 1 degree to over 80 on the last packet.
        assertTrue(sags.get(58).getXRot(0f) > 80f, "head on the chest: " + sags.get(58).getXRot(0f));
        assertTrue(sags.get(0).getXRot(0f) < 1f);
    }

    @Test
    void twerkAlternatesSneakPackets() {
        Host.chat(".twerk on");
        Host.ticks(8);
        Host.chat(".twerk off");
        List<ServerboundPlayerCommandPacket.Action> actions = new ArrayList<>();
        Host.sent().forEach(p -> { if (p instanceof ServerboundPlayerCommandPacket c) actions.add(c.getAction()); });
        // Eight ticks give exactly four sneak commands, alternating press and release and starting
        // with a press.
        assertEquals(List.of(ServerboundPlayerCommandPacket.Action.PRESS_SHIFT_KEY, ServerboundPlayerCommandPacket.Action.RELEASE_SHIFT_KEY,
            ServerboundPlayerCommandPacket.Action.PRESS_SHIFT_KEY, ServerboundPlayerCommandPacket.Action.RELEASE_SHIFT_KEY), actions);
        // Only packets are sent, so the player's own sneak state stays off.
        assertFalse(player().m_6144_(), "the own sneak key is left alone");

        // While the player sneaks, it waits.
        Host.chat(".twerk on");
        Host.keyDown(GLFW.GLFW_KEY_LEFT_SHIFT);
        Host.tick();
        assertTrue(player().m_6144_());
        Host.mc().m_91403_().getConnection().clearSent();
        // For six ticks of real sneaking no sneak command may be sent.
        Host.ticks(6);
        assertTrue(Host.sent().stream().noneMatch(ServerboundPlayerCommandPacket.class::isInstance), Host.sent().toString());
        Host.keyUp(GLFW.GLFW_KEY_LEFT_SHIFT);
        Host.chat(".twerk off");
    }

    // ---- LSD ----

    @Test
    void lsdSwaysTheCamera() {
        Host.chat(".lsd on");
        try {
            Camera camera = Host.mc().f_91063_.m_109153_();
            ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(camera, 1f, 0f, 0f, 0f);
            // The module answers the camera angle event by setting a nonzero roll.
            MinecraftForge.EVENT_BUS.post(angles);
            assertNotEquals(0f, angles.getRoll());
            ViewportEvent.ComputeFov fov = new ViewportEvent.ComputeFov(camera, 1f, 70.0, true);
            MinecraftForge.EVENT_BUS.post(fov);
            assertNotEquals(70.0, fov.getFOV());
            // The field of view must change, but by at most 12 percent of 70, that is within 61.6
            // to 78.4.
            assertTrue(Math.abs(fov.getFOV() - 70.0) <= 70.0 * 0.12 + 1e-6);
        } finally {
            Host.chat(".lsd off");
        }
        // Once off, the same event leaves the roll at 0.
        Camera camera = Host.mc().f_91063_.m_109153_();
        ViewportEvent.ComputeCameraAngles still = new ViewportEvent.ComputeCameraAngles(camera, 1f, 0f, 0f, 0f);
        MinecraftForge.EVENT_BUS.post(still);
        assertEquals(0f, still.getRoll());
    }
}
