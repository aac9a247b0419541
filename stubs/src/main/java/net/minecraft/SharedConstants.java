// Stand-in for Minecraft/Forge (not the real game): a plain SharedConstants that lets Havoc run here.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class SharedConstants {
    public static boolean m_136188_(char a0) { return false; }
    public static String m_136190_(String a0) { return null; }
    public SharedConstants() {}
}
