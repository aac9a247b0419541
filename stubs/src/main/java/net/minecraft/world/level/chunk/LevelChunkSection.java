// Stand-in for Minecraft/Forge (not the real game): a plain LevelChunkSection that lets Havoc run here.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class LevelChunkSection {
    public boolean m_188008_() { return false; }
    public BlockState m_62982_(int a0, int a1, int a2) { return null; }
    public boolean m_63002_(Predicate<BlockState> a0) { return false; }
    public FluidState m_63007_(int a0, int a1, int a2) { return null; }
    public PalettedContainer<BlockState> m_63019_() { return null; }
    public LevelChunkSection() {}
}
