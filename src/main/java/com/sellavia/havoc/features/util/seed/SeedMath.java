package com.sellavia.havoc.features.util.seed;

import com.google.common.hash.Hashing;

import it.unimi.dsi.fastutil.longs.LongArrayList;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.world.level.levelgen.WorldgenRandom;

/**
 * Seed arithmetic for structure placement, seed cracking and slime chunks.
 *
 * Each structure type places itself in one spot per 32*32-chunk region, at a
 * seed-derived offset of (offX, offZ) in [0,24) on each axis. Known structure
 * positions are turned into clues, and the 48-bit structure seeds that
 * explain all of them are found by brute force.
 */
public final class SeedMath {

	private SeedMath() {}

	public static final long MASK48 = (1L << 48) - 1;

	private static final long MULT = 0x5DEECE66DL;
	private static final long ADD = 11L;
	private static final int SPACING = 32, SPREAD = 24;

	// One thing we know about a seed, as a constraint rather than a value:
	// a structure of this kind sits exactly at chunk (chunkX, chunkZ).
	public record Clue(String kind, int salt, int chunkX, int chunkZ) {

		int regionX() {
			return Math.floorDiv(chunkX, SPACING);
		}

		int regionZ() {
			return Math.floorDiv(chunkZ, SPACING);
		}

		// Where in its region this structure lands.
		int offX() {
			return chunkX - regionX() * SPACING;
		}

		int offZ() {
			return chunkZ - regionZ() * SPACING;
		}

		// Only offsets in [0, SPREAD) can be produced by the structure grid.
		public boolean possible() {
			return offX() < SPREAD && offZ() < SPREAD;
		}

		// The region- and salt-dependent part that is added to the seed.
		long base() {
			return regionX() * 341873128712L
					+ regionZ() * 132897987541L
					+ salt;
		}
	}

	public static LongArrayList crack(List<Clue> clues, BooleanSupplier stop) {
		int n = clues.size();
		long[] base = new long[n];
		int[] ox = new int[n], oz = new int[n];
		for (int i = 0; i < n; i++) {
			Clue c = clues.get(i);
			base[i] = c.base(); ox[i] = c.offX(); oz[i] = c.offZ();
		}

		// The low 3 bits of each offset depend only on the seed's low 20 bits,
		// so those are filtered first.
		LongArrayList low = new LongArrayList();
		for (long l = 0; l < (1 << 20); l++) if (lowMatches(l, base, ox, oz)) low.add(l);
		LongArrayList out = new LongArrayList();
		if (low.size() > 256) return out; // too many candidates to search

		for (int i = 0; i < low.size(); i++) {
			long l = low.getLong(i);
			for (long h = 0; h < (1L << 28); h++) {
				// Check for cancellation every 2^20 candidates.
				if ((h & 0xFFFFF) == 0 && stop.getAsBoolean()) return null;
				long seed = (h << 20) | l;
				if (matches(seed, base, ox, oz)) out.add(seed);
			}
		}
		return out;
	}

	// The low 20 bits, checked at 3-bit precision only — enough to reject
	// nearly everything before anything slower runs.
	private static boolean lowMatches(long l, long[] base, int[] ox, int[] oz) {
		for (int i = 0; i < base.length; i++) {
			long s = ((l + base[i]) ^ MULT) & ((1 << 20) - 1);
			s = (s * MULT + ADD) & ((1 << 20) - 1);
			if (((s >>> 17) & 7) != (ox[i] & 7)) return false;
			s = (s * MULT + ADD) & ((1 << 20) - 1);
			if (((s >>> 17) & 7) != (oz[i] & 7)) return false;
		}
		return true;
	}

	private static boolean matches(long seed, long[] base, int[] ox, int[] oz) {
		for (int i = 0; i < base.length; i++) {
			long s = ((seed + base[i]) ^ MULT) & MASK48;
			s = (s * MULT + ADD) & MASK48;                  // first nextInt(24): the x offset
			if ((int) (s >>> 17) % SPREAD != ox[i]) return false;
			s = (s * MULT + ADD) & MASK48;                  // second nextInt(24): the z offset
			if ((int) (s >>> 17) % SPREAD != oz[i]) return false;
		}
		return true;
	}

	// Finds the full seed whose SHA-256 hash matches, trying every upper
	// 16 bits for each 48-bit structure seed.
	public static Long fromHash(LongArrayList structureSeeds, long hashed,
								BooleanSupplier stop) {
		for (int i = 0; i < structureSeeds.size(); i++) {
			long low = structureSeeds.getLong(i);
			for (long top = 0; top < (1L << 16); top++) {
				if ((top & 0xFFF) == 0 && stop.getAsBoolean()) return null; // cancelled
				long seed = (top << 48) | low;
				if (Hashing.sha256().hashLong(seed).asLong() == hashed)
					return seed;
			}
		}
		return null;
	}

	// Slime chunks: one chunk in ten, decided by the seed and chunk position.
	public static boolean slimeChunk(long seed, int chunkX, int chunkZ) {
		return WorldgenRandom.m_224681_(chunkX, chunkZ, seed, 987234911L).m_188503_(10) == 0;
	}

	// Text that parses as a number is that value; anything else is hashed
	// by its Java hashCode instead.
	public static Long parse(String text) {
		String t = text == null ? "" : text.trim();
		if (t.isEmpty()) return null;
		try {
			return Long.parseLong(t);
		} catch (NumberFormatException e) {
			return (long) t.hashCode();
		}
	}
}
