// Stand-in for Minecraft/Forge (not the real game): a plain ChestBlock that lets Havoc run here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class ChestBlock extends Block implements EntityBlock {
    public static EnumProperty<ChestType> f_51479_;
    public static Direction m_51584_(BlockState a0) { return null; }
    public ChestBlock() {}
}
