// Stand-in for Minecraft/Forge (not the real game): a plain ForgeVersion that lets Havoc run here.
package net.minecraftforge.versions.forge;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ForgeVersion {
    public static String getVersion() { return null; }
    public ForgeVersion() {}
}
