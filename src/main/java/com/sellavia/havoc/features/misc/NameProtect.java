package com.sellavia.havoc.features.misc;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.User;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

/**
 * Your own name, hidden.
 *
 * <p>Replaces your username with the configured name in plain strings and in
 * formatted text.
 */
public final class NameProtect extends Module {

    private final TextSetting name = textField("Name", "Shown instead of you.", "Me", 32);

    public NameProtect() {
        super("NameProtect", Category.MISC, "Hides your name.");
    }

    /** Your username, or null when there is none or it is empty. */
    private static String own() {
        User user = Mc.mc().m_91094_();
        String n = user == null ? null : user.m_92546_();
        // An empty username is treated as no name, since an empty string would match everywhere.
        return n == null || n.isEmpty() ? null : n;
    }

    /** Hides your name in a plain string. */
    public String protect(String text) {
        String own = own();
        if (text == null || own == null || !text.contains(own)) {
            return text;
        }
        // Replaces every occurrence, not just the first.
        return text.replace(own, name.get());
    }

    /**
     * Hides your name in formatted text.
     *
     * <p>The match is on the whole string, so a name split across differently
     * styled fragments is still caught. The replacement takes the style of the
     * first character it replaces. Text without your name is returned as is.
     */
    public FormattedCharSequence protect(FormattedCharSequence seq) {
        String own = own();
        if (seq == null || own == null) {
            return seq;
        }

        StringBuilder text = new StringBuilder();
        List<Style> styles = new ArrayList<>();

        seq.m_13731_((index, style, codePoint) -> {
            text.appendCodePoint(codePoint);
            // One style is added per UTF-16 char, so style indexes line up with the string built
            // here. A surrogate pair adds two entries.
            int n = Character.charCount(codePoint);
            for (; n > 0; n--) {
                styles.add(style);
            }
            return true;
        });

        String s = text.toString();
        if (!s.contains(own)) {
            // Text without the name returns the original sequence unchanged.
            return seq;
        }

        String with = name.get();
        List<Style> outStyles = new ArrayList<>();
        StringBuilder out = new StringBuilder();

        for (int i = 0; i < s.length(); ) {
            if (s.startsWith(own, i)) {
                Style st = styles.get(i);
                for (int k = 0; k < with.length(); ) {
                    int cp = with.codePointAt(k);
                    out.appendCodePoint(cp);
                    outStyles.add(st);
                    k += Character.charCount(cp);
                }
                // Skips the whole matched name in chars. Only its first char's style is kept.
                i += own.length();
            } else {
                int cp = s.codePointAt(i);
                out.appendCodePoint(cp);
                outStyles.add(styles.get(i));
                i += Character.charCount(cp);
            }
        }

        // Output positions are renumbered by code point, starting at 0.
        int[] cps = out.codePoints().toArray();
        Style[] st = outStyles.toArray(new Style[0]);

        return sink -> {
            for (int j = 0; j < cps.length; j++) {
                // Stops as soon as the sink declines and passes false back up.
                if (!sink.m_6411_(j, st[j], cps[j])) {
                    return false;
                }
            }
            return true;
        };
    }
}
