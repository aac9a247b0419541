// Stand-in for Minecraft/Forge (not the real game): a plain BlockEntity that lets Havoc run here.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class BlockEntity {
    public BlockPos m_58899_() { return null; }
    public BlockState m_58900_() { return null; }
    public boolean m_58901_() { return false; }
    public BlockEntity() {}
}
