// Stand-in for Minecraft/Forge (not the real game): a plain Util that lets Havoc run here.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Misc utilities. The platform's openUri/openFile launch nothing here: they record the request in
 * {@link #openedUris()} / {@link #openedFiles()} so a run or a test can read what would have opened.
 */
public class Util {
    /** NIL_UUID: the all-zero id. */
    public static UUID f_137441_ = new UUID(0L, 0L);

    private static final List<String> OPENED_URIS = new ArrayList<>();
    private static final List<File> OPENED_FILES = new ArrayList<>();

    /** getMillis: a monotonic clock in milliseconds. */
    public static long m_137550_() { return System.nanoTime() / 1_000_000L; }

    /** getPlatform: the host OS, from the os.name property. */
    public static Util.OS m_137581_() {
        String name = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        if (name.contains("win")) return OS.WINDOWS;
        if (name.contains("mac")) return OS.OSX;
        if (name.contains("solaris") || name.contains("sunos")) return OS.SOLARIS;
        if (name.contains("linux") || name.contains("unix")) return OS.LINUX;
        return OS.UNKNOWN;
    }

    /** The URLs asked to be opened, oldest first. */
    public static List<String> openedUris() { return OPENED_URIS; }

    /** The files or folders asked to be opened, oldest first. */
    public static List<File> openedFiles() { return OPENED_FILES; }


    /** The host OS; opening a URL or a file is recorded, not launched. */
    public enum OS {
        LINUX, SOLARIS, WINDOWS, OSX, UNKNOWN;

        /** openFile: records the file. */
        public void m_137644_(File file) { OPENED_FILES.add(file); }

        /** openUri: records the URL. */
        public void m_137646_(String uri) { OPENED_URIS.add(uri); }
    }
}
