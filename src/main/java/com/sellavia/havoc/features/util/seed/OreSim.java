package com.sellavia.havoc.features.util.seed;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.BitSet;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.XoroshiroRandomSource;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

/**
 * Simulates diamond ore generation for a chunk from the world seed, walking
 * the ore-vein algorithm against the blocks the client has loaded and
 * collecting every position a diamond vein would have placed ore at.
 */
public final class OreSim {

	private OreSim() {}

	private static final int MIN_Y = -64, MAX_Y = 320;

	// Block tags the diamond veins may replace.
	private static final TagKey<Block> STONE = BlockTags.f_144266_;
	private static final TagKey<Block> DEEPSLATE = BlockTags.f_144267_;

	// Blocks that may now sit where the veins originally found replaceable
	// stone; they are treated as if they were still that stone.
	private static final Set<Block> LATER_BLOCKS = Set.of(
			Blocks.f_50089_, Blocks.f_152474_, Blocks.f_50059_, Blocks.f_152472_,
			Blocks.f_152505_, Blocks.f_152506_, Blocks.f_50264_, Blocks.f_152479_,
			Blocks.f_50226_, Blocks.f_152596_, Blocks.f_220855_, Blocks.f_152544_,
			Blocks.f_152537_);

	// Cave plant blocks, which are treated as air for the air-exposure check
	// and do not count as a block still standing in stillThere().
	private static final Set<Block> CAVE_PLANTS = Set.of(
			Blocks.f_152475_, Blocks.f_152538_, Blocks.f_152539_, Blocks.f_152543_,
			Blocks.f_152588_, Blocks.f_152540_, Blocks.f_152548_, Blocks.f_220856_,
			Blocks.f_152547_, Blocks.f_152545_, Blocks.f_152546_, Blocks.f_152541_,
			Blocks.f_152542_);

	/**
	 * Returns the packed block positions at which the simulated diamond veins
	 * of this chunk place ore.
	 */
	public static long[] diamonds(ClientLevel level, Worldgen wg, long seed, int chunkX, int chunkZ) {
		WorldgenRandom rng = new WorldgenRandom(new XoroshiroRandomSource(0L));
		int minX = chunkX << 4, minZ = chunkZ << 4;
		long decoSeed = rng.m_64690_(seed, minX, minZ);

		LongOpenHashSet placed = new LongOpenHashSet();
		BlockPos.MutableBlockPos tmp = new BlockPos.MutableBlockPos();
		for (int ci : wg.diamondOrder) {
			// Each diamond feature is seeded from the decoration seed, its
			// own index and the ore step.
			rng.m_190064_(decoSeed, wg.diamondIndex[ci], wg.oreStep);

			// Fixed vein counts for the first and third configs; the second
			// gets a single vein with a one-in-nine chance.
			int veins = ci == 0 ? 7
					: ci == 2 ? 4
					: (rng.m_188501_() < 1.0F / 9.0F ? 1 : 0);

			for (int v = 0; v < veins; v++) {
				// Triangular height distribution from -144 to 16.
				int x = rng.m_188503_(16) + minX;
				int z = rng.m_188503_(16) + minZ;
				int y = -144 + Mth.m_216287_(rng, 0, 80) + Mth.m_216287_(rng, 0, 80);
				vein(level, rng, wg.diamondConfig[ci], x, y, z, placed, tmp);
			}
		}
		return placed.toLongArray();
	}

	/**
	 * Walks a single ore vein: a chain of spheres between two end points,
	 * trying to place ore at every block inside them once.
	 */
	private static void vein(ClientLevel level, RandomSource rng, OreConfiguration cfg, int px, int py, int pz, LongOpenHashSet placed, BlockPos.MutableBlockPos tmp) {
		float angle = rng.m_188501_() * (float) Math.PI;
		float sx = cfg.f_67839_ / 8.0F;
		int pad = Mth.m_14167_((cfg.f_67839_ / 16.0F * 2.0F + 1.0F) / 2.0F);
		double x0 = px + Math.sin(angle) * sx, x1 = px - Math.sin(angle) * sx;
		double z0 = pz + Math.cos(angle) * sx, z1 = pz - Math.cos(angle) * sx;
		double y0 = py + rng.m_188503_(3) - 2.0D, y1 = py + rng.m_188503_(3) - 2.0D;
		int minX = px - Mth.m_14167_(sx) - pad;
		int minY = py - 2 - pad;
		int minZ = pz - Mth.m_14167_(sx) - pad;
		int sizeX = 2 * (Mth.m_14167_(sx) + pad);
		int sizeY = 2 * (2 + pad);
		int size = cfg.f_67839_;

		BitSet skip = new BitSet(sizeX * sizeY * sizeX);
		double[] sphere = new double[size * 4];
		for (int i = 0; i < size; i++) {
			float f = (float) i / size;
			double cx = Mth.m_14139_(f, x0, x1);
			double cy = Mth.m_14139_(f, y0, y1);
			double cz = Mth.m_14139_(f, z0, z1);
			double scale = rng.m_188500_() * size / 16.0D;
			double r = ((Mth.m_14031_(3.1415927F * f) + 1.0F) * scale + 1.0D) / 2.0D;
			sphere[i * 4] = cx;
			sphere[i * 4 + 1] = cy;
			sphere[i * 4 + 2] = cz;
			sphere[i * 4 + 3] = r;
		}
		// Drop spheres that lie entirely inside another one.
		for (int i = 0; i < size - 1; i++) {
			if (sphere[i * 4 + 3] <= 0.0D) continue;
			for (int j = i + 1; j < size; j++) {
				if (sphere[j * 4 + 3] <= 0.0D) continue;
				double dx = sphere[i * 4] - sphere[j * 4];
				double dy = sphere[i * 4 + 1] - sphere[j * 4 + 1];
				double dz = sphere[i * 4 + 2] - sphere[j * 4 + 2];
				double dr = sphere[i * 4 + 3] - sphere[j * 4 + 3];
				if (dr * dr > dx * dx + dy * dy + dz * dz) {
					if (dr > 0.0D) sphere[j * 4 + 3] = -1.0D;
					else sphere[i * 4 + 3] = -1.0D;
				}
			}
		}
		for (int i = 0; i < size; i++) {
			double r = sphere[i * 4 + 3];
			if (r < 0.0D) continue;
			double cx = sphere[i * 4], cy = sphere[i * 4 + 1], cz = sphere[i * 4 + 2];
			int bxm = Math.max(Mth.m_14107_(cx - r), minX);
			int bym = Math.max(Mth.m_14107_(cy - r), minY);
			int bzm = Math.max(Mth.m_14107_(cz - r), minZ);
			int bxM = Math.max(Mth.m_14107_(cx + r), bxm);
			int byM = Math.max(Mth.m_14107_(cy + r), bym);
			int bzM = Math.max(Mth.m_14107_(cz + r), bzm);
			for (int x = bxm; x <= bxM; x++) {
				double dx = (x + 0.5D - cx) / r;
				if (dx * dx >= 1.0D) continue;
				for (int y = bym; y <= byM; y++) {
					double dy = (y + 0.5D - cy) / r;
					if (dx * dx + dy * dy >= 1.0D) continue;
					for (int z = bzm; z <= bzM; z++) {
						double dz = (z + 0.5D - cz) / r;
						if (dx * dx + dy * dy + dz * dz >= 1.0D) continue;
						if (y < MIN_Y || y >= MAX_Y) continue;
						int k = x - minX + (y - minY) * sizeX + (z - minZ) * sizeX * sizeY;
						if (skip.get(k)) continue;
						skip.set(k);
						tryPlace(level, rng, cfg, x, y, z, placed, tmp);
					}
				}
			}
		}
	}

	private static void tryPlace(ClientLevel level, RandomSource rng, OreConfiguration cfg, int x, int y, int z, LongOpenHashSet placed, BlockPos.MutableBlockPos tmp) {
		long key = BlockPos.m_121882_(x, y, z);
		if (placed.contains(key)) return;
		BlockState current = level.m_8055_(tmp.m_122178_(x, y, z));
		if (!wasStone(current)) return;

		// With a discard chance, ore next to air may be skipped; the random
		// roll only happens for chances strictly between 0 and 1.
		float discard = cfg.f_161006_;
		boolean mightDiscard = discard > 0.0F && (discard >= 1.0F || rng.m_188501_() < discard);
		if (mightDiscard && nextToAir(level, placed, x, y, z, tmp)) return;
		placed.add(key);
	}

	private static boolean wasStone(BlockState block) {
		return block.m_204336_(STONE) || block.m_204336_(DEEPSLATE) || LATER_BLOCKS.contains(block.m_60734_());
	}

	private static boolean nextToAir(ClientLevel level, LongOpenHashSet placed, int x, int y, int z, BlockPos.MutableBlockPos tmp) {
		for (Direction d : Direction.values()) {
			int ax = x + d.m_122429_(), ay = y + d.m_122430_(), az = z + d.m_122431_();
			// Positions already given ore by this simulation are not air.
			if (placed.contains(BlockPos.m_121882_(ax, ay, az))) continue;
			BlockState adjacent = level.m_8055_(tmp.m_122178_(ax, ay, az));
			// Cave plants count as air here.
			if (adjacent.m_60795_() || CAVE_PLANTS.contains(adjacent.m_60734_())) return true;
		}
		return false;
	}

	/**
	 * True if this block is not air, holds no fluid and is not a cave plant.
	 */
	public static boolean stillThere(BlockState s) {
		return !s.m_60795_() && s.m_60819_().m_76178_() && !CAVE_PLANTS.contains(s.m_60734_());
	}
}
