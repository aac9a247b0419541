// Stand-in for Minecraft/Forge (not the real game): a plain StringUtil that lets Havoc run here.
package net.minecraft.util;

/** String helpers. */
public class StringUtil {
    /** trimChatMessage(text): cut to 256 characters. */
    public static String m_216469_(String a0) { return a0.length() > 256 ? a0.substring(0, 256) : a0; }
    /** isNullOrEmpty. */
    public static boolean isNullOrEmpty(String s) { return s == null || s.isEmpty(); }
}
