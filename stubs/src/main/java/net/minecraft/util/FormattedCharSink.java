// Stand-in for Minecraft/Forge (not the real game): a plain FormattedCharSink that lets Havoc run here.
package net.minecraft.util;

import net.minecraft.network.chat.Style;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public interface FormattedCharSink {
    boolean m_6411_(int a0, Style a1, int a2);
}
