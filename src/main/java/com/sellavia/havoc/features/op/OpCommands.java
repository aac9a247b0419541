package com.sellavia.havoc.features.op;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;

/** Shared engine for the OP commands: precondition checks, command senders with
 *  server-refusal detection, a per-tick command queue, and helpers for what you're
 *  looking at.
 *
 *  <b>Refusal detection</b><br>
 *  Any red-styled system chat message arriving within a short window after we sent a
 *  command is taken as the server refusing it and shown as an error toast with the
 *  server's own text. One notification per refusal; nothing is retried.
 *  Caveat: the window is time-based, so an unrelated red message in the same 3 s
 *  would read as a refusal. */
public final class OpCommands {

    /**
     * Measured after one leading slash is removed. run refuses longer commands with a toast;
     * runAll drops them silently.
     */
    public static final int MAX_LENGTH = 256;

    /** Commands sent per tick while draining the queue. */
    private static final int PER_TICK = 4;

    /** After sending a command, red system chat inside this window counts as refusal. */
    private static final long REFUSAL_WINDOW_MS = 3000;

    /** The stock red (RGB 16733525). */
    private static final TextColor RED = TextColor.m_131270_(ChatFormatting.RED);

    /** Commands waiting to be sent by the per-tick drain. */
    private static final Deque<String> QUEUE = new ArrayDeque<>();

    private static boolean registered;
    /**
     * -2^62 rather than Long.MIN_VALUE, so now minus it can't overflow. Before any send, it is
     * always outside the refusal window.
     */
    private static long lastSent = -0x4000000000000000L;
    private static long lastRefusal = -0x4000000000000000L;

    private OpCommands() {}

    /** Idempotent: registers the listeners once. */
    public static void register() {
        // Repeat calls do nothing, so listeners are never added twice and refusals aren't reported
        // twice.
        if (registered) return;
        registered = true;
        // HIGHEST and receiving canceled events, so refusals are seen even if chat is hidden.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, true, OpCommands::onChat);
        MinecraftForge.EVENT_BUS.addListener(OpCommands::onTick);
        // Don't replay leftover commands into another world's server.
        MinecraftForge.EVENT_BUS.addListener(OpCommands::onLogout);
    }

    /** In a world AND OP? Notifies the reason and returns false if not. */
    public static boolean ready(String title) {
        if (!Mc.inWorld()) { Notifications.warning(title, "Join a world first."); return false; }
        if (!Mc.isOp()) { Notifications.error(title, "Needs OP."); return false; }
        return true;
    }

    /** Send one command and watch for a server refusal. Returns whether it was sent —
     *  NOT whether the server accepted it. */
    public static boolean run(String title, String command) {
        if (!ready(title)) return false;
        // Only one leading slash is removed; "//x" is sent as "/x".
        String cmd = command.startsWith("/") ? command.substring(1) : command;
        if (cmd.length() > MAX_LENGTH) { Notifications.error(title, "Command too long."); return false; }
        // Sent at once, bypassing the queue, so it can go out ahead of commands still queued.
        send(cmd);
        return true;
    }

    /** Queue several commands for the per-tick drain (see {@link #PER_TICK}); overlong
     *  ones are skipped. Returns whether they were queued. */
    public static boolean runAll(String title, List<String> commands) {
        if (!ready(title)) return false;
        for (String c : commands) {
            String cmd = c.startsWith("/") ? c.substring(1) : c;
            // Skipped entries raise no notice. True is returned even if every entry was dropped or
            // the list was empty.
            if (cmd.length() <= MAX_LENGTH) QUEUE.add(cmd);
        }
        return true;
    }

    private static void send(String cmd) {
        Minecraft mc = Mc.mc();
        // With no player or connection nothing is sent and lastSent is unchanged, so no refusal
        // window opens.
        if (mc.f_91074_ != null && mc.f_91074_.f_108617_ != null) {
            mc.f_91074_.f_108617_.m_246623_(cmd);
            lastSent = Anim.now();
        }
    }

    /** Drain the queue at the end of each client tick; outside a world it is dropped. */
    private static void onTick(TickEvent.ClientTickEvent e) {
        // Drains only in the END phase, at most PER_TICK per tick. For example, GodMode's five
        // effects go out over two ticks.
        if (e.phase != TickEvent.Phase.END || QUEUE.isEmpty()) return;
        if (!Mc.inWorld()) { QUEUE.clear(); return; }
        for (int i = 0; i < PER_TICK && !QUEUE.isEmpty(); i++) send(QUEUE.poll());
    }

    private static void onLogout(ClientPlayerNetworkEvent.LoggingOut e) {
        QUEUE.clear();
    }

    private static void onChat(ClientChatReceivedEvent e) {
        // System messages only, and not overlay (actionbar) ones.
        if (!(e instanceof ClientChatReceivedEvent.System s) || s.isOverlay()) return;
        long now = Anim.now();
        // Only messages within 3000 ms of the last actual send can count as refusals.
        if (now - lastSent > REFUSAL_WINDOW_MS || e.getMessage() == null) return;
        try {
            if (!isRed(e.getMessage())) return;
            // One notification per refusal: don't fire for every red line of one reply.
            if (now - lastRefusal < 500) return;
            lastRefusal = now;
            String text = e.getMessage().getString().strip();
            int nl = text.indexOf('\n');
            // Only the first line is shown. After strip(), a newline can't be at index 0.
            if (nl > 0) text = text.substring(0, nl);
            // Capped at 120 characters: 117 kept plus "...".
            if (text.length() > 120) text = text.substring(0, 117) + "...";
            Notifications.error("Server refused", text);
        } catch (RuntimeException ignored) {
            // Never let our listener throw into Forge's bus.
        }
    }

    /** A message is red if its own style is red or any non-blank part of it is. */
    private static boolean isRed(Component c) {
        // The message's own style is checked first. Otherwise the parts are visited, stopping at
        // the first red non-blank one.
        if (RED.equals(c.m_7383_().m_131135_())) return true;
        Optional<Boolean> found = c.m_7451_(
                (style, s) -> RED.equals(style.m_131135_()) && !s.isBlank()
                        ? Optional.of(true) : Optional.empty(),
                Style.f_131099_);
        return found.orElse(false);
    }

    // --- "What you're looking at" ---

    /** The block under the crosshair within range, or null. */
    public static BlockHitResult lookedAt(double range) {
        Minecraft mc = Mc.mc();
        if (mc.f_91074_ == null)
            return null;
        HitResult hit = mc.f_91074_.m_19907_(range, 1.0F, false);
        // Only block hits count. Anything else returns null.
        return hit instanceof BlockHitResult b && hit.m_6662_() == HitResult.Type.BLOCK ? b : null;
    }

    /** Minecraft's command-coordinate form: the exact block position, ints. */
    public static String xyz(BlockPos p) {
        return p.m_123341_() + " " + p.m_123342_() + " " + p.m_123343_();
    }

    /** Online players other than yourself, sorted for a stable panel layout. Taken
     *  from the tab list rather than loaded entities. */
    public static List<String> otherPlayers() {
        Minecraft mc = Mc.mc();
        List<String> out = new ArrayList<>();
        if (mc.m_91403_() == null || mc.f_91074_ == null) return out;
        String me = mc.f_91074_.m_36316_().getName();
        for (PlayerInfo info : mc.m_91403_().m_105142_()) {
            String n = info.m_105312_().getName();
            // Names are compared to your own case-insensitively, and null names are skipped.
            if (n != null && !n.equalsIgnoreCase(me)) out.add(n);
        }
        // Sorted case-insensitively so rows keep their order between refreshes.
        out.sort(String::compareToIgnoreCase);
        return out;
    }

    /** Plain ids, namespaced ids and block states pass as-is; anything else is wrapped in quotes,
     *  with its own quotes removed, so it can't add extra syntax to the command line. */
    public static String quoteIfNeeded(String id) {
        // Any character outside the class forces quoting. For example, "stone" and
        // oak_stairs[facing=north] pass as-is, while my "block" becomes "my block" in quotes.
        return id.matches("[0-9A-Za-z_\\-.+:/\\[\\]=,]+") ? id : "\"" + id.replace("\"", "") + "\"";
    }
}
