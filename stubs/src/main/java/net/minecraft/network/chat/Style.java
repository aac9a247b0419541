// Stand-in for Minecraft/Forge (not the real game): a plain Style that lets Havoc run here.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Style {
    public static Style f_131099_;
    public Style m_178520_(int a0) { return null; }
    public TextColor m_131135_() { return null; }
    public Style() {}
}
