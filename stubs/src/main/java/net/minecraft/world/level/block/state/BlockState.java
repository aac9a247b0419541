// Stand-in for Minecraft/Forge (not the real game): a plain BlockState that lets Havoc run here.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.Level;
import net.minecraft.world.MenuProvider;
import net.minecraft.tags.TagKey;
import net.minecraft.world.phys.shapes.VoxelShape;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class BlockState extends StateHolder<Block, BlockState> {
    public boolean m_204336_(TagKey<Block> a0) { return false; }
    public boolean m_60643_(BlockGetter a0, BlockPos a1, EntityType<?> a2) { return false; }
    public boolean m_60713_(Block a0) { return false; }
    public Block m_60734_() { return null; }
    public MenuProvider m_60750_(Level a0, BlockPos a1) { return null; }
    public boolean m_60783_(BlockGetter a0, BlockPos a1, Direction a2) { return false; }
    public boolean m_60787_() { return false; }
    public boolean m_60795_() { return false; }
    public float m_60800_(BlockGetter a0, BlockPos a1) { return 0f; }
    public boolean m_60804_(BlockGetter a0, BlockPos a1) { return false; }
    public VoxelShape m_60808_(BlockGetter a0, BlockPos a1) { return null; }
    public VoxelShape m_60812_(BlockGetter a0, BlockPos a1) { return null; }
    public FluidState m_60819_() { return null; }
    public boolean m_60834_() { return false; }
    public boolean m_60838_(BlockGetter a0, BlockPos a1) { return false; }
    public boolean m_247087_() { return false; }
    public BlockState() {}
}
