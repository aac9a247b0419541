package com.sellavia.havoc.platform;

import com.sellavia.havoc.core.Panic;
import com.sellavia.havoc.core.Theme;
import com.sellavia.havoc.core.util.Colors;

import net.minecraft.ChatFormatting;
import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.StringUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Sends chat as the local player (the same client side call the chat screen uses) and
 * prints Havoc's own client side lines into the chat HUD.
 */
public final class ChatOut {

	/** Set while {@link #send} is running. */
	private static boolean sending;

    private ChatOut() {
    }

	/**
	 * True only while send is inside its try block. The finally clears it even if sending throws.
	 */
	public static boolean isSending() {
		return sending;
	}

	/**
	 * Sends a message from the player, or runs a command when it starts with '/'. Returns
	 * false if it could not be sent (not in a world, no connection, empty text).
	 */
	public static boolean send(String text) {
        Minecraft mc = Mc.mc();
        // Null text, or a null player or connection, is rejected before any text processing.
        if (text == null || mc.f_91074_ == null || mc.m_91403_() == null) return false;
        // Strip invalid characters, collapse whitespace and cap the length.
        text = StringUtil.m_216469_(StringUtils.normalizeSpace(SharedConstants.m_136190_(text)));
        // A lone "/" would become an empty command.
        if (text.isEmpty() || text.equals("/")) return false;
		sending = true;
		try {
			// The leading '/' is removed before the text goes to the command call.
			if (text.startsWith("/")) mc.f_91074_.f_108617_.m_246623_(text.substring(1));
			else mc.f_91074_.f_108617_.m_246175_(text);
		} finally {
			sending = false;
		}
        return true;
    }

    public static void info(String text) {
        print(Component.m_237113_(text).m_130940_(ChatFormatting.GRAY));
    }

    public static void success(String text) {
        print(Component.m_237113_(text).m_130940_(ChatFormatting.GREEN));
    }

    public static void error(String text) {
        print(Component.m_237113_(text).m_130940_(ChatFormatting.RED));
    }

    /**
     * Prints a client side chat line with the "[Havoc]" tag. Nothing is printed while
     * panic is active.
     */
    public static void print(Component body) {
        Minecraft mc = Mc.mc();
        // Silent during panic, and a no-op while mc.f_91065_ is still null.
        if (Panic.isActive() || mc.f_91065_ == null) return;
		// Dark accents would be hard to read in chat, so the tag turns white for them.
		final int tag = Colors.luminance(Theme.accent) < 0.35F ? 0xFFFFFF : Theme.accent & 0xFFFFFF;
		final MutableComponent line = Component.m_237113_("[").m_130940_(ChatFormatting.DARK_GRAY)
				.m_7220_(Component.m_237113_("Havoc").m_130938_(st -> st.m_178520_(tag)))
				.m_7220_(Component.m_237113_("] ").m_130940_(ChatFormatting.DARK_GRAY))
				.m_7220_(body);

		mc.f_91065_.m_93076_().m_93785_(line);
    }
}
