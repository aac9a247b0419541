// Stand-in for Minecraft/Forge (not the real game): a plain Util that lets Havoc run here.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Util {
    public static UUID f_137441_;
    public static long m_137550_() { return 0; }
    public static Util.OS m_137581_() { return null; }
    public Util() {}
    public enum OS {
        LINUX, SOLARIS, WINDOWS, OSX, UNKNOWN;
        public void m_137644_(File a0) {}
        public void m_137646_(String a0) {}
    }
}
