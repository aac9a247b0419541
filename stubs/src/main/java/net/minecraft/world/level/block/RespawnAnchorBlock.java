// Stand-in for Minecraft/Forge (not the real game): a plain RespawnAnchorBlock that lets Havoc run here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.Level;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class RespawnAnchorBlock extends Block {
    public static IntegerProperty f_55833_;
    public static boolean m_55850_(Level a0) { return false; }
    public RespawnAnchorBlock() {}
}
