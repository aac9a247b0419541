// Stand-in for Minecraft/Forge (not the real game): a plain ModList that lets Havoc run here.
package net.minecraftforge.fml;

import net.minecraftforge.forgespi.language.IModInfo;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ModList {
    public static ModList get() { return null; }
    public List<IModInfo> getMods() { return null; }
    public ModList() {}
}
