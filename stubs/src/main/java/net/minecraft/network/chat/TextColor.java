// Stand-in for Minecraft/Forge (not the real game): a plain TextColor that lets Havoc run here.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class TextColor {
    public static TextColor m_131270_(ChatFormatting a0) { return null; }
    public TextColor() {}
}
