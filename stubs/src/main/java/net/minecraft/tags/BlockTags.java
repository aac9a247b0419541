// Stand-in for Minecraft/Forge (not the real game): a plain BlockTags that lets Havoc run here.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class BlockTags {
    public static TagKey<Block> f_13035_;
    public static TagKey<Block> f_13106_;
    public static TagKey<Block> f_144266_;
    public static TagKey<Block> f_144267_;
    public static TagKey<Block> f_144274_;
    public BlockTags() {}
}
