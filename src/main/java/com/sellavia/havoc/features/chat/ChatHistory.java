package com.sellavia.havoc.features.chat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;

/**
 * The chat lines seen since the last logout, kept as plain strings so they
 * can be searched. Bounded both in line count and in line length.
 */
public final class ChatHistory {

    private ChatHistory() {}

    /** Most lines kept, and most characters kept per line. */
    private static final int MAX = 1000;

    /** One recorded line, with when it was seen. */
    public record Entry(long time, String text) {}

    /**
     * Oldest at the head, newest at the tail. add trims the head so at most MAX lines remain.
     */
    private static final ArrayDeque<Entry> LINES = new ArrayDeque<>();

    /** Bumps on add and clear, so readers can tell when nothing moved. */
    private static int version;

    public static void add(String plain) {
        if (plain == null) return;
        // Strip § formatting codes so searches match the text as shown.
        String clean = ChatFormatting.m_126649_(plain);
        // Lines that are blank once formatting is stripped are never recorded and leave version
        // unchanged.
        if (clean == null || clean.isBlank()) return;

        // Overlong lines are cut to MAX characters.
        LINES.addLast(new Entry(System.currentTimeMillis(),
            clean.length() > MAX ? clean.substring(0, MAX) : clean));

        while (LINES.size() > MAX) LINES.removeFirst();
        // version moves on every add, even when trimming keeps the size at MAX, so size alone
        // cannot signal a change.
        version++;
    }

    public static void clear() {
        LINES.clear();
        version++;
    }

    /** Lines currently recorded. */
    public static int size() { return LINES.size(); }

    /** Bumps whenever the set of lines changes. */
    public static int version() { return version; }

    /**
     * Up to {@code limit} of the newest lines containing {@code query},
     * oldest first so they read like the conversation did. An empty query
     * returns nothing rather than everything.
     */
    public static List<Entry> search(String query, int limit) {
        List<Entry> found = new ArrayList<>();
        if (query == null || query.isBlank()) return found;
        String q = query.toLowerCase(Locale.ROOT);
        // Newest first, stop once enough have been found, then flip back.
        Iterator<Entry> it = LINES.descendingIterator();
        // A limit of zero or below returns nothing.
        while (it.hasNext() && found.size() < limit) {
            Entry e = it.next();
            if (e.text().toLowerCase(Locale.ROOT).contains(q)) found.add(e);
        }
        Collections.reverse(found);
        return found;
    }
}
