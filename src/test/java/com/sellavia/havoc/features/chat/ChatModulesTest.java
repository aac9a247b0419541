package com.sellavia.havoc.features.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.features.ModuleRegistry;
import com.sellavia.havoc.features.WorldTesting;

import havoc.standin.Host;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundPlayerChatPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.network.protocol.game.ServerboundChatCommandPacket;
import net.minecraft.network.protocol.game.ServerboundChatPacket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** ChatSearch, FancyChat and Spammer, turned on with their commands as a user would. */
class ChatModulesTest extends WorldTesting {

    @AfterEach
    void off() {
        Host.mc().m_91152_(null);
        Modules.setEnabled(ModuleRegistry.chatSearch, false);
        Modules.setEnabled(ModuleRegistry.fancyChat, false);
        Modules.setEnabled(ModuleRegistry.spammer, false);
        Modules.get("fancychat").setting("style").reset();
        Modules.get("spammer").setting("message").reset();
        Modules.get("spammer").setting("delay").reset();
    }

    private static void receive(Packet<?> packet) {
        Host.mc().m_91403_().handle(packet);
    }

    @Test
    void chatSearchListsMatchingLinesOverTheChat() {
        Host.chat(".chatsearch on");
        assertTrue(ModuleRegistry.chatSearch.isEnabled());
        receive(new ClientboundPlayerChatPacket(UUID.randomUUID(), Component.m_237113_("<Steve> diamonds at spawn")));
        receive(new ClientboundSystemChatPacket(Component.m_237113_("Alex joined the game"), false));
        receive(new ClientboundPlayerChatPacket(UUID.randomUUID(), Component.m_237113_("<Alex> any DIAMONDS left?")));

        Host.mc().m_91152_(new ChatScreen(""));
        Host.frame();
        assertTrue(Host.drawnText().contains("Search chat"), Host.drawnText().toString());
        int width = Host.screen().f_96543_;
        // The box sits in the top right corner; a click focuses it.
        Host.click(width - 60, 8, 0);
        Host.type("diamond");
        Host.frame();
        List<String> drawn = Host.drawnText();
        assertTrue(drawn.contains("<Steve> diamonds at spawn"), drawn.toString());
        assertTrue(drawn.contains("<Alex> any DIAMONDS left?"), drawn.toString());
        assertFalse(drawn.contains("Alex joined the game"), drawn.toString());
        // The letters went to the search box, not to the chat line.
        assertEquals("", ((ChatScreen) Host.screen()).input().getValue());

        Host.type("s at nether");
        Host.frame();
        assertTrue(Host.drawnText().contains("Nothing found."), Host.drawnText().toString());
        Host.key(GLFW.GLFW_KEY_ESCAPE);
    }

    @Test
    void fancyChatRewritesChatButNotCommands() {
        Host.chat(".fancychat on");
        Host.chat("hello there");
        Host.chat("/tp Steve");
        List<Packet<?>> sent = Host.sent();
        assertEquals(2, sent.size());
        assertEquals("\u029C\u1D07\u029F\u029F\u1D0F \u1D1B\u029C\u1D07\u0280\u1D07",
            assertInstanceOf(ServerboundChatPacket.class, sent.get(0)).message());
        assertEquals("tp Steve", assertInstanceOf(ServerboundChatCommandPacket.class, sent.get(1)).command());

        Host.chat(".fancychat style wide");
        Host.chat("ok!");
        assertEquals("\uFF4F\uFF4B\uFF01", assertInstanceOf(ServerboundChatPacket.class, Host.sent().get(2)).message());
    }

    @Test
    void spammerSendsItsLineEverySoManySeconds() {
        Host.chat(".spammer message buy my stuff");
        Host.chat(".spammer delay 2");
        Host.chat(".spammer on");
        Host.ticks(1);
        assertEquals(1, chatSent("buy my stuff"));
        Host.ticks(39);
        assertEquals(1, chatSent("buy my stuff"));
        Host.ticks(1);
        assertEquals(2, chatSent("buy my stuff"));
    }

    @Test
    void spammerWithoutAMessageWarnsAndSendsNothing() {
        Host.newNotifications();
        Host.chat(".spammer on");
        assertTrue(Host.newNotifications().stream().anyMatch(n -> n.type == Notifications.Type.WARNING
            && n.message.equals("Type a message in its settings first.")));
        Host.ticks(30);
        assertTrue(Host.sent().stream().noneMatch(p -> p instanceof ServerboundChatPacket || p instanceof ServerboundChatCommandPacket),
            Host.sent().toString());
    }

    private static long chatSent(String text) {
        return Host.sent().stream().filter(p -> p instanceof ServerboundChatPacket c && c.message().equals(text)).count();
    }
}
