package com.sellavia.havoc;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import havoc.standin.boot.MixinBoot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Boots Mixin once per test JVM, before JUnit discovers any test, and makes the transforming class
 * loader the thread's context loader, so test classes load inside it and see the same Minecraft
 * and Havoc classes as the game (mixins applied). The run's game folder ({@code havoc.gameDir})
 * starts empty, as on a first start.
 */
public final class HostBootSessionListener implements LauncherSessionListener {
    private static boolean cleaned;

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        cleanGameDir();
        Thread.currentThread().setContextClassLoader(MixinBoot.boot());
    }

    private static synchronized void cleanGameDir() {
        String dir = System.getProperty("havoc.gameDir");
        if (cleaned || dir == null) return;
        cleaned = true;
        Path root = Paths.get(dir);
        if (!Files.isDirectory(root)) return;
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(p);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
