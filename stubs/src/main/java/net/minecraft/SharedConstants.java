// Stand-in for Minecraft/Forge (not the real game): a plain SharedConstants that lets Havoc run here.
package net.minecraft;

/** Game constants: which characters chat accepts. */
public class SharedConstants {
    /** isAllowedChatCharacter: no §, no control characters, no DEL. */
    public static boolean m_136188_(char c) {
        return c != ChatFormatting.PREFIX_CODE && c >= ' ' && c != 127;
    }

    /** filterText: the text with every disallowed character dropped. */
    public static String m_136190_(String text) {
        StringBuilder b = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (m_136188_(c)) b.append(c);
        }
        return b.toString();
    }

}
