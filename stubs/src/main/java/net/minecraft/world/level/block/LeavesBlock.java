// Stand-in for Minecraft/Forge (not the real game): a plain LeavesBlock that lets Havoc run here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class LeavesBlock extends Block {
    public static BooleanProperty f_54419_;
    public LeavesBlock() {}
}
