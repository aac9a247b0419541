// Stand-in for Minecraft/Forge (not the real game): a plain StringUtil that lets Havoc run here.
package net.minecraft.util;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class StringUtil {
    public static String m_216469_(String a0) { return null; }
    public StringUtil() {}
}
