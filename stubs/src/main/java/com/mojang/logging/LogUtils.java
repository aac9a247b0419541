// Stand-in for Minecraft/Forge (not the real game): a plain LogUtils that lets Havoc run here.
package com.mojang.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Mojang's logging helper: a SLF4J logger named after the calling class. */
public class LogUtils {
    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    public static Logger getLogger() {
        return LoggerFactory.getLogger(WALKER.getCallerClass());
    }

}
