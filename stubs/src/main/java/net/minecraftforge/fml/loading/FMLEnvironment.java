// Stand-in for Minecraft/Forge (not the real game): a plain FMLEnvironment that lets Havoc run here.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class FMLEnvironment {
    public static Dist dist;
    public FMLEnvironment() {}
}
