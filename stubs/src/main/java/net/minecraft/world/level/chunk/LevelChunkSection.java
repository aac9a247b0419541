// Stand-in for Minecraft/Forge (not the real game): a plain LevelChunkSection that lets Havoc run here.
package net.minecraft.world.level.chunk;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/** A 16x16x16 section of a chunk: a view of the level's blocks there (local coordinates 0..15). */
public class LevelChunkSection {
    private final Level level;
    private final int sectionX, sectionY, sectionZ;

    public LevelChunkSection(Level level, int sectionX, int sectionY, int sectionZ) {
        this.level = level;
        this.sectionX = sectionX;
        this.sectionY = sectionY;
        this.sectionZ = sectionZ;
    }

    private BlockPos at(int x, int y, int z) { return new BlockPos((sectionX << 4) + x, (sectionY << 4) + y, (sectionZ << 4) + z); }

    /** hasOnlyAir(). */
    public boolean m_188008_() {
        for (long k : level.blocksInSection(sectionX, sectionY, sectionZ)) {
            if (!level.m_8055_(BlockPos.of(k)).m_60795_()) return false;
        }
        return true;
    }

    /** getBlockState(x, y, z) in local coordinates. */
    public BlockState m_62982_(int a0, int a1, int a2) { return level.m_8055_(at(a0 & 15, a1 & 15, a2 & 15)); }

    /** getFluidState(x, y, z) in local coordinates. */
    public FluidState m_63007_(int a0, int a1, int a2) { return m_62982_(a0, a1, a2).m_60819_(); }

    /** maybeHas(predicate): some state of the section passes. */
    public boolean m_63002_(Predicate<BlockState> a0) { return m_63019_().m_63109_(a0); }

    /** getStates(): the section's palette of states. */
    public PalettedContainer<BlockState> m_63019_() {
        // Builds a palette-only container on each call from the level's current blocks, adding air
        // when fewer than 4096 blocks are recorded, unlike Minecraft, which returns the section's
        // stored container.
        Set<Long> keys = level.blocksInSection(sectionX, sectionY, sectionZ);
        Set<BlockState> palette = new LinkedHashSet<>();
        if (keys.size() < 4096) palette.add(Blocks.f_50016_.m_49966_());
        for (long k : keys) palette.add(level.m_8055_(BlockPos.of(k)));
        return new PalettedContainer<>(palette);
    }
}
