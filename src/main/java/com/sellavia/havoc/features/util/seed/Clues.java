package com.sellavia.havoc.features.util.seed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;

/**
 * Scans the blocks of a loaded chunk for marker blocks of desert temples,
 * jungle temples and witch huts, and turns each match into a
 * {@link SeedMath.Clue} if its chunk is one the structure grid can produce.
 *
 * It only reads blocks the client already has.
 */
public final class Clues {

	private Clues() {}

	// Structure salts of the recognised structures.
	private static final int DESERT_SALT = 14357617;
	private static final int JUNGLE_SALT = 14357619;
	private static final int SWAMP_SALT = 14357620;

	// Blocks that may belong to one of the recognised structures.
	private static boolean marker(BlockState s) {
		return s.m_60713_(Blocks.f_50298_) || s.m_60713_(Blocks.f_50245_) || s.m_60713_(Blocks.f_50032_);
	}

	public static List<SeedMath.Clue> scan(ClientLevel level, LevelChunk chunk) {
		List<SeedMath.Clue> out = new ArrayList<>();
		LevelChunkSection[] sections = chunk.m_7103_();
		int baseX = chunk.m_7697_().m_45604_(), baseZ = chunk.m_7697_().m_45605_();
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

		for (int i = 0; i < sections.length; i++) {
			LevelChunkSection section = sections[i];
			if (section == null || section.m_188008_()) continue;
			// A section's palette (the blocks actually in it) has to contain at
			// least one of these markers for the full scan to have a chance
			// of finding anything.
			if (!section.m_63019_().m_63109_(Clues::marker)) continue;
			int baseY = SectionPos.m_123223_(chunk.m_151568_(i));
			for (int y = 0; y < 16; y++) {
				for (int z = 0; z < 16; z++) {
					for (int x = 0; x < 16; x++) {
						BlockState s = section.m_62982_(x, y, z);
						if (!marker(s)) continue;
						SeedMath.Clue clue = check(level, s, baseX + x, baseY + y, baseZ + z, pos);
						// Dedupe in case two of the same kind are both visible.
						if (clue != null && clue.possible() && !out.contains(clue)) out.add(clue);
					}
				}
			}
		}
		return out;
	}

	// x/y/z are world coordinates of a marker block; returns the structure clue
	// that block implies, or null if it doesn't actually look like one of the
	// recognised structures.
	private static SeedMath.Clue check(ClientLevel level, BlockState s, int x, int y, int z, BlockPos.MutableBlockPos pos) {
		if (s.m_60713_(Blocks.f_50298_)) {
			// The desert temple marker sits at local (10,10) of the temple's
			// chunk, with the same block at all four diagonal neighbours.
			if (((x - 10) & 15) != 0 || ((z - 10) & 15) != 0) return null;
			for (int dx = -1; dx <= 1; dx += 2) {
				for (int dz = -1; dz <= 1; dz += 2) {
					if (!level.m_8055_(pos.m_122178_(x + dx, y, z + dz)).m_60713_(Blocks.f_50288_)) return null;
				}
			}
			return new SeedMath.Clue("Desert temple", DESERT_SALT, (x - 10) >> 4, (z - 10) >> 4);
		}
		if (s.m_60713_(Blocks.f_50245_)) {
			// Witch hut marker: local x and z at most 8, with a matching block
			// close by.
			if ((x & 15) > 8 || (z & 15) > 8 || !near(level, pos, x, y, z, 4, 2, Blocks.f_50256_)) return null;
			return new SeedMath.Clue("Witch hut", SWAMP_SALT, x >> 4, z >> 4);
		}
		// Jungle temple marker: needs two other kinds of block nearby.
		if ((x & 15) > 14 || (z & 15) > 14) return null;
		if (!near(level, pos, x, y, z, 6, 6, Blocks.f_50079_)) return null;
		if (!near(level, pos, x, y, z, 6, 6, Blocks.f_50225_)) return null;
		return new SeedMath.Clue("Jungle temple", JUNGLE_SALT, x >> 4, z >> 4);
	}

	private static boolean near(ClientLevel level, BlockPos.MutableBlockPos pos, int x, int y, int z, int r, int ry, Block block) {
		for (int dy = -ry; dy <= ry; dy++)
			for (int dx = -r; dx <= r; dx++)
				for (int dz = -r; dz <= r; dz++)
					if (level.m_8055_(pos.m_122178_(x + dx, y + dy, z + dz)).m_60713_(block)) return true;
		return false;
	}
}
