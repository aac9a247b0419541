// Stand-in for Minecraft/Forge (not the real game): a plain ChatFormatting that lets Havoc run here.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public enum ChatFormatting {
    GRAY, DARK_GRAY, GREEN, RED, BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, BLUE, AQUA, LIGHT_PURPLE, YELLOW, WHITE, OBFUSCATED, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;
    public static String m_126649_(String a0) { return null; }
}
