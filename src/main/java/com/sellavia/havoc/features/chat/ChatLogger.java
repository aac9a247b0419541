package com.sellavia.havoc.features.chat;

import com.sellavia.havoc.core.config.ConfigManager;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.platform.Mc;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes the chat I see to text files, one per local day, in the chat-logs
 * folder under the config root.
 *
 * <p>Lines are queued as they are received and flushed roughly once a second
 * on a background thread, so writing a file never stalls a frame. A header is
 * written for each new connection, and the buffer is drained on logout and on
 * game shutdown so nothing sits unwritten. Lines ChatFilter hides are not
 * logged: they are canceled before they reach here.
 */
public final class ChatLogger extends Module {
    private static final Logger LOG = LoggerFactory.getLogger("Havoc");

    /** One file per local day, named by its date. */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    /** One logged line, tagged with the day it belongs to: midnight mid-session must not mislabel a file. */
    private record Line(String day, String text) {}

    private final BoolSetting timestamps = flag("Timestamps", "Time on each line.", true);

    /** Filled by the receive hook, drained on the writer thread. */
    private final ConcurrentLinkedQueue<Line> queue = new ConcurrentLinkedQueue<>();

    /** Built lazily on first use, so it does not run for a module left switched off. */
    private ExecutorService writer;

    /** Connection the last header was written for, so each connection gets one heading. */
    private Object headerFor;

    /** Counts ticks between flushes. */
    private int ticks;

    /** Set after a failed write so the error is logged once, not every second. */
    private boolean failed;

    public ChatLogger() {
        super("ChatLogger", Category.CHAT, "Saves chat to text files.");
        extra(new Extra.Button(() -> "Open the log folder", "Shows the saved chat files.",
            this::openFolder));
        extra(new Extra.Note(() -> "One file per day in havoc/chat-logs."));
    }

    // --- setup ---

    /** The folder the log files are written into. */
    private static Path folder() {
        return ConfigManager.root().resolve("chat-logs");
    }

    /** Opens the log folder in the system file manager. */
    private void openFolder() {
        try {
            Path dir = folder();
            Files.createDirectories(dir);
            Util.m_137581_().m_137644_(dir.toFile());
        } catch (Exception e) {
            LOG.warn("[Havoc] Could not open the chat log folder", e);
        }
    }

    /**
     * Forgetting the header gives the first line after enabling a fresh heading.
     */
    @Override protected void onEnable()  { headerFor = null; failed = false; }
    /**
     * Lines queued before switching off still reach the file.
     */
    @Override protected void onDisable() { flushLater(); }

    @Override
    protected void onTick() {
        // 20 ticks is about one second at the normal tick rate. The counter keeps running even
        // while the queue is empty.
        if (++ticks >= 20) { ticks = 0; if (!queue.isEmpty()) flushLater(); }
    }

    // --- collect ---

    /**
     * Queues one received line (called from the receive hook). Strips §-codes
     * so the file reads like the line I saw.
     */
    public void onMessage(String raw) {
        if (raw == null) return;
        String plain = ChatFormatting.m_126649_(raw);
        if (plain == null || plain.isBlank()) return;
        LocalDateTime now = LocalDateTime.now();
        // The day is taken once per message, so all lines of one message land in the same file,
        // even across midnight.
        String day = DAY.format(now);

        // One heading per connection, before its first logged line.
        Object connection = Mc.mc().m_91403_();
        // Compared by identity: a new listener object counts as a new connection even for the same
        // server. With no connection, lines are logged without a heading.
        if (connection != null && connection != headerFor) {
            headerFor = connection;
            // The empty line separates sections inside a file.
            queue.add(new Line(day, ""));
            queue.add(new Line(day, "---- " + Mc.worldLabel(Mc.worldKey()) + " (" + day + ' '
                + TIME.format(now) + ") ----"));
        }

        // Multi-line messages log every line, but share one timestamp.
        for (String line : plain.split("\\R")) {
            queue.add(new Line(day, timestamps.on() ? "[" + TIME.format(now) + "] " + line : line));
        }
    }

    /** Ends the current server's section: the next connection writes a fresh heading. */
    public void onLeave() {
        headerFor = null;
        flushLater();
    }

    // --- write ---

    /** Hands the queued lines to the background writer thread, created on first use. */
    private void flushLater() {
        // With nothing queued, no writer thread is ever created.
        if (queue.isEmpty()) return;
        // A single thread runs batches in the order they were handed over.
        if (writer == null) writer = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "Havoc chat logger");
            t.setDaemon(true);                            // never holds the JVM open
            return t;
        });
        writer.execute(this::flushNow);
    }

    /** Drains the queue to disk, appending to each day's file. */
    public synchronized void flushNow() {
        if (queue.isEmpty()) return;
        // LinkedHashMap, not HashMap: files are written in the order the days
        // first appeared.
        Map<String, StringBuilder> byDay = new LinkedHashMap<>();
        Line l;
        // Lines added while draining are picked up too. Anything added after poll returns null
        // waits for the next flush.
        while ((l = queue.poll()) != null) {
            byDay.computeIfAbsent(l.day(), d -> new StringBuilder())
                 .append(l.text()).append(System.lineSeparator());
        }
        try {
            Path dir = folder();
            Files.createDirectories(dir);
            for (Map.Entry<String, StringBuilder> e : byDay.entrySet()) {
                // CREATE with APPEND starts a new day's file or extends an existing one, and never
                // truncates.
                Files.writeString(dir.resolve(e.getKey() + ".txt"), e.getValue(),
                    StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE,
                    StandardOpenOption.APPEND,
                    StandardOpenOption.WRITE);
            }
            // Clearing the flag on success means a later failure is logged again.
            failed = false;
        } catch (IOException e) {
            if (!failed) LOG.warn("[Havoc] Could not write the chat log", e);
            failed = true;                                // loses only the offending batch
        }
    }
}
