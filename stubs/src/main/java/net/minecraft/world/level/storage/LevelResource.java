// Stand-in for Minecraft/Forge (not the real game): a plain LevelResource that lets Havoc run here.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class LevelResource {
    public static LevelResource f_78182_;
    public LevelResource() {}
}
