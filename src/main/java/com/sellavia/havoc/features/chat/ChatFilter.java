package com.sellavia.havoc.features.chat;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.mixin.ChatComponentAccessor;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.client.GuiMessage;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraftforge.client.event.ClientChatReceivedEvent;

/**
 * Client-side chat filter: hides or censors lines matching blocked words and
 * stacks repeats into a single line with a count.
 */
public final class ChatFilter extends Module {

    private final TextSetting words  = textField("Words", "Comma separated.", "", 512);
    private final ModeSetting action = choice("Action", "Hide the message or star the word.",
        "Hide", "Hide", "Censor");
    private final BoolSetting merge  = flag("Merge repeats", "Stack same messages.", true);

    private String  patternFor;
    private Pattern pattern;
    private int     hidden;

    private String lastText, lastShown;
    private int    repeats;

    public ChatFilter() {
        super("ChatFilter", Category.CHAT, "Filters words, stacks repeats.");
        extra(new Extra.Note(() -> "Example: spam, buy cheap, discord.gg"));
    }

    /**
     * repeats is not reset here; with lastText null, the next line sets it back to 1.
     */
    @Override
    protected void onEnable() { hidden = 0; lastText = lastShown = null; }

    @Override public String suffix() { return hidden > 0 ? String.valueOf(hidden) : null; }

    // --- words ---

    /** Compiled word pattern, recompiled only when the list changes. */
    private Pattern pattern() {
        String list = words.get();
        if (!list.equals(patternFor)) {
            patternFor = list;
            List<String> parts = new ArrayList<>();
            // Entries are trimmed and empty ones dropped, so " spam, ,buy cheap" gives two
            // alternatives. There are no word boundaries, so "spam" also matches inside "spammer".
            for (String w : list.split(",")) {
                String t = w.trim();
                if (!t.isEmpty()) parts.add(Pattern.quote(t));
            }
            // null when no words remain, and onMessage then skips filtering entirely.
            pattern = parts.isEmpty() ? null : Pattern.compile(
                String.join("|", parts), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        }
        return pattern;
    }

    /**
     * Filters an incoming line, then, if not hidden, stacks it. A hidden line
     * is canceled and counted.
     */
    public void onMessage(ClientChatReceivedEvent e) {
        Component message = e.getMessage();
        if (message == null) return;

        Pattern p = pattern();
        // Matching runs on the rendered text, so a word split across styled pieces is still
        // caught.
        if (p != null && p.matcher(message.getString()).find()) {
            if (action.is("Hide")) {
                e.setCanceled(true);
                // hidden counts hidden lines since enable and is shown as the module suffix.
                hidden++;
                return;
            }
            // The censored line, not the original, goes on to merge, so stacking compares censored
            // text.
            e.setMessage(censored(p, message));
        }
        if (merge.on()) merge(e);
    }

    /** Stars every blocked word, keeping each word's own style. */
    private static Component censored(Pattern p, Component message) {
        // Keep each censored piece in its own style.
        MutableComponent out = Component.m_237119_();
        // Returning Optional.empty() keeps the visit going over every piece.
        message.m_7451_((style, text) -> {
            out.m_7220_(Component.m_237113_(censor(p, text)).m_130948_(style));
            return Optional.empty();
        }, Style.f_131099_);
        // A word can be assembled out of neighbouring pieces – say "he" in
        // bold and "llo" after – which no single piece reveals. If the line
        // still matches after the per-piece pass, flatten it to be sure.
        if (p.matcher(out.getString()).find()) {
            // This fallback loses all styling of the line.
            return Component.m_237113_(censor(p, message.getString()));
        }
        return out;
    }

    /**
     * If the same line as the last one arrives again and the previous copy is
     * still the newest chat line, removes that copy and appends an “x2”,
     * “x3” … counter to the new one. Keyed on the rendered text.
     */
    private void merge(ClientChatReceivedEvent e) {
        Component message = e.getMessage();
        String t = message.getString();
        // Blank lines are not stacked.
        if (t.isBlank()) return;
        // When the previous copy is no longer the newest chat line, the repeat starts a fresh
        // count of 1.
        if (t.equals(lastText) && removeLast()) {
            repeats++;
            Component out = message.m_6881_().m_7220_(
                Component.m_237113_(" x" + repeats).m_130940_(ChatFormatting.GRAY));
            e.setMessage(out);
            // lastShown keeps the " xN" suffix so the next repeat still finds its copy. A third
            // "hi" shows as "hi x3".
            lastShown = out.getString();
            return;
        }
        lastText = t;
        lastShown = t;
        repeats   = 1;
    }

    /** Removes the newest chat line if it shows the last line, and redraws. */
    private boolean removeLast() {
        ChatComponent chat = Mc.mc().f_91065_.m_93076_();
        List<GuiMessage> all =
            ((ChatComponentAccessor) chat).havoc$allMessages();
        if (all.isEmpty() || lastShown == null
                || !all.get(0).f_240363_().getString().contains(lastShown)) return false;
        all.remove(0);
        chat.m_93769_();
        return true;
    }

    /** Replaces each match with asterisks of the same length. */
    private static String censor(Pattern p, String text) {
        Matcher m = p.matcher(text);
        if (!m.find()) return text;
        StringBuilder b = new StringBuilder(text.length());
        int last = 0;
        do {
            b.append(text, last, m.start());
            // Each match becomes stars of its own length: "buy cheap" becomes nine stars, the
            // space included.
            b.append("*".repeat(Math.max(1, m.end() - m.start())));
            last = m.end();
        } while (m.find());
        b.append(text, last, text.length());
        return b.toString();
    }
}
