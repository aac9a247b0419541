// Stand-in for Minecraft/Forge (not the real game): a plain Tags that lets Havoc run here.
package net.minecraftforge.common;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.tags.TagKey;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class Tags {
    public Tags() {}
    public static class Blocks {
        public static TagKey<Block> ORES;
        public Blocks() {}
    }
}
