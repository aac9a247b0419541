package com.sellavia.havoc.features.chat;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.platform.ChatOut;
import com.sellavia.havoc.platform.Mc;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;

/**
 * Answers chat with a preset line when the trigger word appears in a message.
 *
 * <p>The speaker is taken from the sender uuid via the online player list;
 * without one, from a name label before the chat separator. Nothing is sent
 * when the speaker is me, when the line's prefix names me, or when the
 * trigger is not in the message body.
 */
public final class AutoReply extends Module {

    /** Opening speaker label at the start of a line, before the separator. */
    private static final Pattern SPEAKER =
        Pattern.compile("^(?:\\[[^\\]]{0,24}\\]\\s*)*<?([A-Za-z0-9_]{3,16})>?\\s*[:»>]");
    /** Ticks between a message and the reply. */
    private static final int REPLY_DELAY = 20;

    private final TextSetting  trigger  = textField("Trigger",  "Word that triggers a reply.", "havoc", 64);
    private final TextSetting  reply    = textField("Reply",    "{player} = their name.", "Yes?", 256);
    private final ModeSetting  match    = choice("Match", "Whole word, or anywhere.",
        "Whole word", "Whole word", "Contains");
    private final NumberSetting cooldown = num("Cooldown", "Time between replies.", 5, 1, 120, 1, "s");

    private long   lastReply;
    /** Queued reply, fired REPLY_DELAY ticks after the message lands. */
    private String pending;
    private int    pendingTicks;

    /** Compiled word pattern, recompiled only when the trigger changes. */
    private String  patternFor;
    private Pattern pattern;

    public AutoReply() {
        super("AutoReply", Category.CHAT, "Replies to a trigger word.");
        extra(new Extra.Note(() -> "Example reply: Hi {player}!"));
    }

    @Override protected void onEnable()  { pending = null; }
    @Override protected void onDisable() { pending = null; }

    /** Sends the reply a moment after the message that caused it. */
    @Override
    protected void onTick() {
        if (pending == null) return;
        // Leaving the world drops the queued reply, so it is never sent into a later session.
        if (!Mc.inWorld())   { pending = null; return; }
        // pendingTicks starts at REPLY_DELAY, so the reply fires on the 20th tick after it was
        // queued.
        if (--pendingTicks > 0) return;
        String text = pending;
        pending = null;
        // Only a send that reports success starts the cooldown. A failed send lets the next
        // trigger reply at once.
        if (ChatOut.send(text)) lastReply = System.currentTimeMillis();
    }

    /**
     * Queues a reply when the message calls for one. Nothing is sent here –
     * the reply goes out from {@link #onTick} a few ticks later.
     */
    public void onMessage(Component message, UUID sender) {
        // Only one reply waits at a time. Messages that arrive meanwhile are dropped, not queued.
        if (pending != null) return;                       // a reply is already on its way
        // Cooldown is in seconds and lastReply in milliseconds, so a cooldown of 5 blocks replies
        // until 5000 ms after the last one that was sent. lastReply starts at 0, so the first
        // message always passes.
        if (System.currentTimeMillis() - lastReply < cooldown.value() * 1000) return;

        String want   = trigger.get().trim();
        String answer = reply.get().trim();
        // The trimmed values are used, so a blank trigger or a blank reply means nothing is ever
        // queued.
        if (want.isEmpty() || answer.isEmpty()) return;

        var mc = Mc.mc();
        if (mc.f_91074_ == null) return;
        String plain = message.getString();
        String me    = mc.f_91074_.m_36316_().getName();

        // Sender and body: the body is whatever follows the separator.
        String speaker = null;
        String body    = plain;
        int sep = separator(plain);
        // A separator at index 0 leaves the whole line as body. For "[VIP] Steve: hi havoc" the
        // separator sits at index 11 and the body is " hi havoc".
        if (sep > 0) body = plain.substring(sep + 1);

        // A real server sender settles it.
        if (sender != null && !Util.f_137441_.equals(sender)) {
            // A message from my own uuid is never answered, whatever its text says.
            if (sender.equals(mc.f_91074_.m_20148_())) return;
            // nameOf gives null for a uuid missing from the player list, and the text fallback
            // below then runs.
            speaker = nameOf(mc, sender);
        }

        // No known sender: read the speaker from the text.
        if (speaker == null) {
            Matcher m = SPEAKER.matcher(plain);
            // Group 1 is the bare name: any number of bracketed tags of up to 24 characters,
            // optional angle brackets, then 3–16 word characters before a separator. "[VIP] Steve:
            // hi" gives "Steve".
            if (m.find()) speaker = m.group(1);
        }

        if (speaker == null)                  return;
        // Names are compared without regard to case.
        if (speaker.equalsIgnoreCase(me))     return;

        // A prefix that names me is skipped.
        if (sep > 0 && containsWord(plain.substring(0, sep), me)) return;

        // The word itself must be in the message body, not in the name.
        if (!matches(body, want)) return;

        // Every {player} in the reply is replaced, not only the first.
        pending      = answer.replace("{player}", speaker);
        pendingTicks = REPLY_DELAY;
    }

    // --- matching ---

    /** True when {@code body} contains the trigger, honouring the match mode. */
    private boolean matches(String body, String want) {
        if (match.is("Contains")) return body.toLowerCase(Locale.ROOT)
            .contains(want.toLowerCase(Locale.ROOT));
        if (!want.equals(patternFor)) {
            // Letters, digits and underscore in any script count as word characters, so "havoc"
            // matches in "hey havoc!" but not in "havocs". Pattern.quote makes regex symbols in
            // the trigger literal.
            pattern = Pattern.compile("(?<![\\p{L}\\p{N}_])" + Pattern.quote(want)
                + "(?![\\p{L}\\p{N}_])", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            patternFor = want;
        }
        return pattern.matcher(body).find();
    }

    /**
     * Index of the first chat separator – ':', '>' or '»' – within the first
     * 64 characters of a line, or -1 when there is none.
     */
    private static int separator(String s) {
        // Only the first 64 characters are scanned, so a colon deep in a message body is not taken
        // as the separator.
        int end = Math.min(s.length(), 64);
        for (int i = 0; i < end; i++) {
            char c = s.charAt(i);
            if (c == ':' || c == '>' || c == '»') return i;
        }
        return -1;
    }

    private static boolean containsWord(String text, String word) {
        return Pattern.compile("(?<![A-Za-z0-9_])" + Pattern.quote(word)
            + "(?![A-Za-z0-9_])", Pattern.CASE_INSENSITIVE).matcher(text).find();
    }

    /** Resolves a sender uuid to a name via the online player list. */
    private static String nameOf(Minecraft mc, UUID id) {
        ClientPacketListener c = mc.m_91403_();
        if (c == null) return null;
        PlayerInfo info = c.m_104949_(id);
        return info == null ? null : info.m_105312_().getName();
    }
}
