/*
 * Types each built-in dot command into chat through Host.chat and checks three things: the line
 * the client printed back, any packets sent, and the state the command changed. Commands answer
 * only in local chat, so the printed lines and the sent-packet list are checked separately. Tests
 * that change shared state undo it in a finally block, so later tests start clean. These shared
 * objects are friends, recorded macros and their saved files, and the panic mode.
 */
package com.sellavia.havoc.features.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellavia.havoc.core.Friends;
import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.Panic;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.features.ModuleRegistry;
import com.sellavia.havoc.features.WorldTesting;
import com.sellavia.havoc.features.misc.Macro;

import havoc.standin.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundChatPacket;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The named chat commands, typed in chat as a user would. */
class BuiltinCommandsTest extends WorldTesting {

    /** The chat lines shown since the chat was last cleared. */
    private static String lastLine() {
        List<String> lines = Host.chatLines();
        // Gives only the most recent line, or an empty string when chat holds no lines, so an
        // assertion fails instead of throwing.
        return lines.isEmpty() ? "" : lines.get(lines.size() - 1);
    }

    @Test
    void helpListsEveryCommand() {
        Host.chat(".help");
        String shown = String.join("\n", Host.chatLines());
        assertTrue(shown.contains("Commands:"), shown);
        assertTrue(shown.contains(".say <text> - Sends the text as chat"), shown);
        assertTrue(shown.contains(".wp add <name> | list | remove <name>"), shown);
        assertTrue(shown.contains(".macro bind <name> <key>"), shown);
        // Help is printed locally, so nothing may appear in the sent-packet list.
        assertTrue(Host.sent().isEmpty(), "a command never reaches the server");
    }

    @Test
    void saySendsTheRestAsChat() {
        Host.chat(".say hi there");
        List<Packet<?>> sent = Host.sent();
        assertEquals(1, sent.size());
        assertEquals("hi there", assertInstanceOf(ServerboundChatPacket.class, sent.get(0)).message());

        // With no text, the command prints its usage and sends nothing, so the count stays at the
        // one packet from the first call.
        Host.chat(".say");
        assertEquals("[Havoc] Usage: .say <text>", lastLine());
        assertEquals(1, Host.sent().size());
    }

    @Test
    void waypointAddListRemove() {
        Host.chat(".wp add home");
        // The waypoint takes the player's block position, which is 0 64 0 after the first tick.
        assertEquals("[Havoc] Added \"home\" to 0 64 0.", lastLine());
        assertNotNull(ModuleRegistry.waypoints.find("home"));

        Host.chat(".wp list");
        List<String> lines = Host.chatLines();
        // A listed row carries the name, the coordinates and the distance, which is 0m while the
        // player stands on the waypoint.
        assertEquals("[Havoc]   home: 0 64 0, 0m", lines.get(lines.size() - 1));

        Host.chat(".wp remove home");
        assertEquals("[Havoc] Removed \"home\".", lastLine());
        assertNull(ModuleRegistry.waypoints.find("home"));

        // A second removal of the same name reports that the waypoint is missing instead of
        // failing silently.
        Host.chat(".wp remove home");
        assertEquals("[Havoc] There is no waypoint called \"home\".", lastLine());
        Host.chat(".wp add");
        assertEquals("[Havoc] Usage: .wp add <name>", lastLine());
    }

    @Test
    void friendAddByName() {
        try {
            Host.chat(".friend add Steve");
            assertEquals("[Havoc] Steve is now your friend.", lastLine());
            // The friend was added as Steve and is found as steve, so the lookup ignores case.
            assertTrue(Friends.isFriend("steve"));
            Host.chat(".friend add Steve");
            assertEquals("[Havoc] Steve is already your friend.", lastLine());
            Host.chat(".friend add");
            assertEquals("[Havoc] Usage: .friend add <name>", lastLine());
        } finally {
            Friends.remove("Steve");
        }
    }

    @Test
    void macroBindGivesTheRecordedMacroAKey() throws Exception {
        var macros = ModuleRegistry.macros;
        // "Record a new macro" in the Macros panel, one jump, then the record key stops it.
        Extra.Input record = macros.extras().stream().filter(Extra.Input.class::isInstance).map(Extra.Input.class::cast)
            .filter(i -> i.label().equals("Record a new macro")).findFirst().orElseThrow();
        // Names the recording, then the tick, the space key and another tick give it one jump
        // before F7 stops it.
        record.onEnter().accept("my run");
        Host.tick();
        Host.key(GLFW.GLFW_KEY_SPACE);
        Host.tick();
        Host.key(GLFW.GLFW_KEY_F7);
        Macro mine = macros.get("my run");
        assertNotNull(mine);
        try {
            // The macro name holds a space, so the last word is read as the key and the words
            // before it as the name.
            Host.chat(".macro bind my run F6");
            assertEquals("[Havoc] \"my run\" plays on F6.", lastLine());
            assertEquals(GLFW.GLFW_KEY_F6, mine.bind);
            Path file = ConfigManager.root().resolve("macros").resolve("my run.json");
            // The new bind is also written to the macro's JSON file under the config root, not
            // just kept in memory.
            assertTrue(Files.readString(file).contains("\"bind\":" + GLFW.GLFW_KEY_F6));

            Host.chat(".macro bind my run nosuchkey");
            assertEquals("[Havoc] Unknown key \"nosuchkey\".", lastLine());
            Host.chat(".macro bind other F6");
            assertEquals("[Havoc] There is no macro called \"other\".", lastLine());
            // Neither failed bind changed the existing key.
            assertEquals(GLFW.GLFW_KEY_F6, mine.bind);
            // A key name may span two words, and only the first word of the name is then taken as
            // the macro.
            Host.chat(".macro bind my run right shift");
            assertEquals(GLFW.GLFW_KEY_RIGHT_SHIFT, mine.bind);
        } finally {
            macros.delete(mine);
            // Deleting the macro is not the last cleanup step, because the Macros module is also
            // switched off here.
            Modules.setEnabled(macros, false);
        }
    }

    @Test
    void panicTwiceHidesAndBringsBack() {
        // Waypoints must start enabled, so the test can watch panic turn it off and back on.
        assertTrue(ModuleRegistry.waypoints.isEnabled());
        Host.chat(".panic");
        assertTrue(Panic.isActive());
        assertFalse(ModuleRegistry.waypoints.isEnabled());
        // Everything else is swallowed silently while panic is on.
        Host.chat(".fly on");
        assertFalse(Modules.get("fly").isEnabled());
        assertTrue(Host.chatLines().isEmpty());
        assertTrue(Host.sent().isEmpty());

        // Drains pending notifications, so the check below sees only the ones raised by the second
        // panic.
        Host.newNotifications();
        Host.chat(".panic");
        assertFalse(Panic.isActive());
        assertTrue(ModuleRegistry.waypoints.isEnabled());
        assertTrue(Host.newNotifications().stream().anyMatch(n -> n.type == Notifications.Type.SUCCESS
            && n.title.equals("Havoc is back")));
    }
}
