package com.sellavia.havoc.features.chat;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.ModeSetting;

/**
 * Rewrites the chat you send in a fancy letter style. Commands starting with
 * '/' are sent as typed.
 *
 * <p>Every character maps to exactly one other, so a message keeps its length
 * and stays within the chat limit.
 */
public final class FancyChat extends Module {

    /** a to z in small capitals ('x' has none and stays). */
    private static final String SMALL_CAPS =
        "\u1D00\u0299\u1D04\u1D05\u1D07\uA730\u0262\u029C\u026A\u1D0A\u1D0B\u029F\u1D0D"
        + "\u0274\u1D0F\u1D18\u01EB\u0280\uA731\u1D1B\u1D1C\u1D20\u1D21x\u028F\u1D22";
    /** Full-width forms sit this far above '!' to '~'. */
    private static final int WIDE_OFFSET = 0xFF01 - '!';

    private final ModeSetting style = choice("Style", "How the letters look.",
        "Small caps", "Small caps", "Wide");

    public FancyChat() {
        super("FancyChat", Category.CHAT, "Sends chat in fancy letters.");
    }

    /** The outgoing message in the chosen style; a '/' command comes back unchanged. */
    public String transform(String message) {
        if (message == null || message.startsWith("/")) return message;
        boolean wide = style.is("Wide");
        StringBuilder out = new StringBuilder(message.length());
        for (int i = 0; i < message.length(); i++) {
            char c = message.charAt(i);
            if (wide) out.append(c >= '!' && c <= '~' ? (char) (c + WIDE_OFFSET) : c);
            else out.append(c >= 'a' && c <= 'z' ? SMALL_CAPS.charAt(c - 'a') : c);
        }
        return out.toString();
    }

    @Override
    public String suffix() {
        return style.get();
    }
}
