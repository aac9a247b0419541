package com.sellavia.havoc.features.chat;

import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.module.Modules;
import com.sellavia.havoc.features.ModuleRegistry;
import com.sellavia.havoc.features.command.Commands;
import com.sellavia.havoc.platform.ChatOut;

import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.GameShuttingDownEvent;
import net.minecraftforge.eventbus.api.EventPriority;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Chat- and screen-facing events. Which handler sits on which priority is
 * decided here, in one place – the handlers themselves (written in the feature
 * classes) stay ignorant of event buses.
 *
 * <p>Send first: a .command is swallowed outright, so it never reaches the
 * formatter downstream. Receive is ordered so the filter runs before the
 * history, the reply and the log see a line.
 */
public final class ChatHooks {

    private static final Logger LOG = LoggerFactory.getLogger("Havoc");
    private static boolean done, commandErrorLogged, historyErrorLogged;

    private ChatHooks() {}

    public static void register() {
        // A second call would register every listener twice, so later calls do nothing.
        if (done) return;
        done = true;
        // Listeners added this way skip canceled events. A command canceled at HIGHEST therefore
        // never reaches onSendDecorate at NORMAL.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, ChatHooks::onSendCommand);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL,  ChatHooks::onSendDecorate);
        // HIGH runs before onReceive at LOW, and a line the filter cancels is not delivered to LOW
        // at all.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGH,   ChatHooks::onReceiveFilter);
        // Runs after the filter, so lines it hides are not recorded.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOW,    ChatHooks::onReceive);
        // Screen listeners use the default priority; the event type comes from each method's
        // parameter.
        MinecraftForge.EVENT_BUS.addListener(ChatHooks::onScreenOpening);
        MinecraftForge.EVENT_BUS.addListener(ChatHooks::onScreenRender);
        MinecraftForge.EVENT_BUS.addListener(ChatHooks::onScreenKey);
        MinecraftForge.EVENT_BUS.addListener(ChatHooks::onScreenChar);
        MinecraftForge.EVENT_BUS.addListener(ChatHooks::onScreenClick);
        MinecraftForge.EVENT_BUS.addListener(ChatHooks::onScreenScroll);
        MinecraftForge.EVENT_BUS.addListener(ChatHooks::onLogout);
        MinecraftForge.EVENT_BUS.addListener(ChatHooks::onShutdown);
    }

    /** True when the module exists and is on. */
    private static boolean on(Module m) { return m != null && m.isEnabled(); }

    // --- send ---

    /** Runs a Havoc command typed in chat and cancels the send when one ran. */
    private static void onSendCommand(ClientChatEvent e) {
        // Lines Havoc sends itself are never parsed as commands, so a reply starting with the
        // command prefix is not run.
        if (ChatOut.isSending())                  return;
        // Guarded so a failing command never breaks sending chat; the first
        // failure is logged.
        try {
            // tryRun returning true means a command ran, and the text is then not sent to the
            // server.
            if (Commands.tryRun(e.getMessage())) e.setCanceled(true);
        } catch (Throwable t) {
            if (!commandErrorLogged) {
                commandErrorLogged = true;
                LOG.error("[Havoc] Chat command handling failed", t);
            }
        }
    }

    /** Lets FancyChat rewrite outgoing text. */
    private static void onSendDecorate(ClientChatEvent e) {
        if (ChatOut.isSending()) return;                  // Havoc's own lines are left as they are
        if (!on(ModuleRegistry.fancyChat)) return;
        Modules.safe(ModuleRegistry.fancyChat, "message", () -> {
            String out = ModuleRegistry.fancyChat.transform(e.getMessage());
            // A null or blank result keeps the original text.
            if (out != null && !out.isBlank()) e.setMessage(out);
        });
    }

    // --- receive ---

    private static boolean isOverlay(ClientChatReceivedEvent e) {
        // Only system messages can be overlay text.
        return e instanceof ClientChatReceivedEvent.System s && s.isOverlay();
    }

    /** Filters lines before the history, the reply and the log read them. */
    private static void onReceiveFilter(ClientChatReceivedEvent e) {
        // Overlay lines are neither filtered nor counted as hidden.
        if (isOverlay(e)) return;
        if (!on(ModuleRegistry.chatFilter)) return;
        Modules.safe(ModuleRegistry.chatFilter, "filter", () -> ModuleRegistry.chatFilter.onMessage(e));
    }

    /** Records the line, then lets the reply and the log see it. */
    private static void onReceive(ClientChatReceivedEvent e) {
        if (isOverlay(e)) return;                         // actionbar/overlay text, not chat
        if (e.getMessage() == null) return;
        // A history failure is logged once and skips the rest for this line.
        String text;
        try {
            // This is the text after filtering and stacking, so history and log store censored
            // words and any " xN" counter.
            text = e.getMessage().getString();
            ChatHistory.add(text);
        } catch (Throwable t) {
            if (!historyErrorLogged) {
                historyErrorLogged = true;
                LOG.error("[Havoc] Chat history failed", t);
            }
            return;
        }
        // The reply sees the possibly rewritten message. The sender may be null, and AutoReply
        // then reads the name from the text.
        if (on(ModuleRegistry.autoReply)) Modules.safe(ModuleRegistry.autoReply, "reply",
            () -> ModuleRegistry.autoReply.onMessage(e.getMessage(), e.getSender()));
        // The logger gets the plain line captured above.
        if (on(ModuleRegistry.chatLogger)) Modules.safe(ModuleRegistry.chatLogger, "log",
            () -> ModuleRegistry.chatLogger.onMessage(text));
    }

    // --- screen events ---

    private static boolean searching(Object screen) {
        return screen instanceof ChatScreen && on(ModuleRegistry.chatSearch);
    }

    /** Starts a fresh search each time the chat is reopened. */
    private static void onScreenOpening(ScreenEvent.Opening e) {
        // The search box resets on every open, so a query never carries over to the next one.
        if (e.getNewScreen() instanceof ChatScreen && on(ModuleRegistry.chatSearch)) {
            Modules.safe(ModuleRegistry.chatSearch, "search box", ModuleRegistry.chatSearch::reset);
        }
    }

    /** Draws the box over the chat; runs after the chat screen itself. */
    private static void onScreenRender(ScreenEvent.Render.Post e) {
        // The Post event fires after the chat screen has drawn, so the box is drawn on top.
        if (!searching(e.getScreen())) return;
        Modules.safe(ModuleRegistry.chatSearch, "search box", () ->
            ModuleRegistry.chatSearch.render(e.getGuiGraphics(), e.getMouseX(), e.getMouseY()));
    }

    /** Key presses go to the box first; handled ones are canceled. */
    private static void onScreenKey(ScreenEvent.KeyPressed.Pre e) {
        if (!searching(e.getScreen())) return;
        Modules.safe(ModuleRegistry.chatSearch, "search box", () -> {
            if (ModuleRegistry.chatSearch.keyPressed(e.getKeyCode(), e.getScanCode(), e.getModifiers())) {
                e.setCanceled(true);
            }
        });
    }

    /** Typed characters go to the box first; handled ones are canceled. */
    private static void onScreenChar(ScreenEvent.CharacterTyped.Pre e) {
        if (!searching(e.getScreen())) return;
        Modules.safe(ModuleRegistry.chatSearch, "search box", () -> {
            if (ModuleRegistry.chatSearch.charTyped(e.getCodePoint())) e.setCanceled(true);
        });
    }

    /** Clicks on the box reach it instead of the screen underneath. */
    private static void onScreenClick(ScreenEvent.MouseButtonPressed.Pre e) {
        if (!searching(e.getScreen())) return;
        Modules.safe(ModuleRegistry.chatSearch, "search box", () -> {
            if (ModuleRegistry.chatSearch.mouseClicked(e.getMouseX(), e.getMouseY(), e.getButton())) {
                e.setCanceled(true);
            }
        });
    }

    /** Scroll events go to the box first; handled ones are canceled. */
    private static void onScreenScroll(ScreenEvent.MouseScrolled.Pre e) {
        if (!searching(e.getScreen())) return;
        Modules.safe(ModuleRegistry.chatSearch, "search box", () -> {
            if (ModuleRegistry.chatSearch.mouseScrolled(e.getMouseX(), e.getMouseY(), e.getScrollDelta())) {
                e.setCanceled(true);
            }
        });
    }

    /** Clears the history and ends the chat log's section for this server. */
    private static void onLogout(ClientPlayerNetworkEvent.LoggingOut e) {
        // History forgets the same way the log closes – a session per server,
        // not one permanent pile.
        ChatHistory.clear();
        // Only null is checked, not enabled, so a switched-off logger still drops its header and
        // flushes what is queued.
        if (ModuleRegistry.chatLogger != null) Modules.safe(ModuleRegistry.chatLogger, "log", ModuleRegistry.chatLogger::onLeave);
    }

    /** Flushes whatever is still queued when the game closes. */
    private static void onShutdown(GameShuttingDownEvent e) {
        // Best-effort: the game is going down, so nothing may be allowed to
        // propagate out of here and abort the shutdown.
        try { if (ModuleRegistry.chatLogger != null) ModuleRegistry.chatLogger.flushNow(); }
        catch (Throwable ignored) {}
    }
}
