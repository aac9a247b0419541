// Stand-in for Minecraft/Forge (not the real game): a plain LogUtils that lets Havoc run here.
package com.mojang.logging;

import org.slf4j.Logger;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class LogUtils {
    public static org.slf4j.Logger getLogger() { return null; }
    public LogUtils() {}
}
