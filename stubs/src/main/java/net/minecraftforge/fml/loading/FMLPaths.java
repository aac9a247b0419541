// Stand-in for Minecraft/Forge (not the real game): a plain FMLPaths that lets Havoc run here.
package net.minecraftforge.fml.loading;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR, MODSDIR, CONFIGDIR, FMLCONFIG;
    public Path get() { return null; }
}
