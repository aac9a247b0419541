// Stand-in for Minecraft/Forge (not the real game): a plain FMLPaths that lets Havoc run here.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Well-known folders. GAMEDIR is the run's game folder: the system property {@code havoc.gameDir},
 * default {@code ./run}; the others lie inside it.
 */
public enum FMLPaths {
    GAMEDIR(""), MODSDIR("mods"), CONFIGDIR("config"), FMLCONFIG("config/fml.toml");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        Path game = Paths.get(System.getProperty("havoc.gameDir", "run")).toAbsolutePath().normalize();
        Path p = relative.isEmpty() ? game : game.resolve(relative);
        try {
            // Creates the folder, or FMLCONFIG's parent, on every call; Forge makes them once at
            // startup.
            Files.createDirectories(this == FMLCONFIG ? p.getParent() : p);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return p;
    }
}
