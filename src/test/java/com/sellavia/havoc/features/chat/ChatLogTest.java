package com.sellavia.havoc.features.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.features.ModuleRegistry;
import com.sellavia.havoc.features.WorldTesting;

import havoc.standin.Host;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundPlayerChatPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.network.protocol.game.ServerboundChatPacket;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** AutoReply, ChatFilter and ChatLogger on chat that arrives from the stand-in server. */
class ChatLogTest extends WorldTesting {

    @AfterEach
    void off() {
        for (String id : List.of("autoreply", "chatfilter", "chatlogger")) {
            Modules.setEnabled(Modules.get(id), false);
            Modules.get(id).settings().forEach(s -> s.reset());
        }
    }

    private static void receive(Packet<?> packet) {
        Host.mc().m_91403_().handle(packet);
    }

    /** A line from a player in the tab list. */
    private static void from(String name, String text) {
        UUID id = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        if (Host.mc().m_91403_().m_104949_(id) == null) {
            Host.mc().m_91403_().addPlayer(new GameProfile(id, name), GameType.SURVIVAL);
        }
        receive(new ClientboundPlayerChatPacket(id, Component.m_237113_("<" + name + "> " + text)));
    }

    private static List<String> chatSent() {
        return Host.sent().stream().filter(ServerboundChatPacket.class::isInstance)
            .map(p -> ((ServerboundChatPacket) p).message()).toList();
    }

    @Test
    void autoReplyAnswersTheTriggerASecondLater() {
        Host.chat(".autoreply reply Hi {player}!");
        Host.chat(".autoreply on");
        // The trigger as part of a longer word, and my own line, get no reply.
        from("Steve", "havocs are cool");
        from("Player", "anyone here? havoc");
        Host.ticks(25);
        assertEquals(List.of(), chatSent());

        from("Steve", "hey havoc, you there?");
        Host.ticks(19);
        assertEquals(List.of(), chatSent());
        Host.tick();
        assertEquals(List.of("Hi Steve!"), chatSent());

        // Within the cooldown no second reply.
        from("Alex", "havoc?");
        Host.ticks(25);
        assertEquals(List.of("Hi Steve!"), chatSent());
    }

    @Test
    void chatFilterHidesStarsAndMergesRepeats() {
        Host.chat(".chatfilter words spam, buy cheap");
        Host.chat(".chatfilter on");
        Host.chatComponent().clearMessages(true);
        from("Steve", "free spam here");
        from("Steve", "hello");
        assertEquals(List.of("<Steve> hello"), Host.chatLines());
        assertEquals("1", ModuleRegistry.chatFilter.suffix());

        Host.chat(".chatfilter action censor");
        Host.chatComponent().clearMessages(true);
        from("Alex", "BUY CHEAP gold");
        from("Alex", "gg");
        from("Alex", "gg");
        from("Alex", "gg");
        assertEquals(List.of("<Alex> ********* gold", "<Alex> gg x3"), Host.chatLines());
    }

    @Test
    void chatLoggerWritesTheDaysFileWithItsHeader() throws Exception {
        Path file = ConfigManager.root().resolve("chat-logs").resolve(LocalDate.now() + ".txt");
        long before = Files.exists(file) ? Files.size(file) : 0;
        Host.chat(".chatfilter words secret");
        Host.chat(".chatfilter on");
        Host.chat(".chatlogger on");
        from("Steve", "hello \u00a7cworld");
        receive(new ClientboundSystemChatPacket(Component.m_237113_("Alex joined the game"), false));
        receive(new ClientboundSystemChatPacket(Component.m_237113_("You are on fire"), true));
        from("Steve", "my secret base");
        Host.ticks(20);

        String written = "";
        for (int i = 0; i < 100 && !written.contains("Alex joined"); i++) {
            Thread.sleep(20);
            if (Files.exists(file)) written = Files.readString(file).substring((int) before);
        }
        List<String> lines = written.lines().toList();
        assertEquals("", lines.get(0));
        assertTrue(lines.get(1).matches("---- .+ \\(" + LocalDate.now() + " \\d\\d:\\d\\d:\\d\\d\\) ----"), lines.get(1));
        assertTrue(lines.get(2).matches("\\[\\d\\d:\\d\\d:\\d\\d] <Steve> hello world"), lines.get(2));
        assertTrue(lines.get(3).endsWith("] Alex joined the game"), lines.get(3));
        assertEquals(4, lines.size(), "neither the action bar nor the hidden line: " + lines);
        assertFalse(written.contains("secret"));
    }
}
