package com.sellavia.havoc.features.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.phys.Vec3;

/**
 * Scans the loaded chunks around a point for blocks matching a predicate and keeps
 * the matches as packed positions.
 *
 * Chunks are queued nearest first and worked through under a time budget per
 * {@link #tick}, so one full pass is spread over several calls. Everything runs on
 * the thread that calls {@link #tick}.
 */
public final class ChunkScan {

    /** Cheap pre-filter over block states, also used to skip whole sections. */
    private final Predicate<BlockState> hint;

    /** The full check, run only on blocks that passed {@link #hint}. */
    @FunctionalInterface
    public interface Test {
        boolean test(ClientLevel level, BlockState state, BlockPos pos);
    }

    private final Test test;
    private final int perChunk;

    /** chunk key → packed positions found in it. Chunks with no matches have no entry. */
    private final Map<Long, long[]> found = new HashMap<>();
    private final ArrayDeque<Long> queue = new ArrayDeque<>();
    private ClientLevel lastLevel;

    /** The most recent result. Replaced wholesale, never modified in place. */
    private long[] nearest = new long[0];

    /** Calls between rebuilds of {@link #nearest}. */
    private static final int REFRESH_TICKS = 5;
    private int refresh;
    private int minY = Integer.MIN_VALUE, maxY = Integer.MAX_VALUE;

    /**
     * @param hint     cheap pre-filter over every block.
     * @param test     the real judgement, run on matches only.
     * @param perChunk maximum matches kept per chunk.
     */
    public ChunkScan(Predicate<BlockState> hint, Test test, int perChunk) {
        this.hint = hint;
        this.test = test;
        this.perChunk = perChunk;
    }

    public void reset() {
        found.clear();
        queue.clear();
        nearest = new long[0];
        lastLevel = null;
        refresh = 0;
    }

    /** Only blocks whose Y lies within these bounds are considered. */
    public void heights(int min, int max) { minY = min; maxY = max; }

    /**
     * Advance the scan.
     *
     * @param range           matches farther than this are ignored.
     * @param chunkRadius     upper limit on the chunk radius scanned.
     * @param budgetNs        time allowance for scanning in this call.
     * @return whether {@link #nearest()} was refreshed this call.
     */
    public boolean tick(ClientLevel level, Vec3 center, double range, int limit, int chunkRadius, long budgetNs) {
        if (level != lastLevel) { reset(); lastLevel = level; }
        int ccx = (int) Math.floor(center.f_82479_) >> 4;
        int ccz = (int) Math.floor(center.f_82481_) >> 4;
        int r = Math.min(chunkRadius, (int) Math.ceil(range / 16.0) + 1);

        // A new pass starts only once the previous one is done.
        if (queue.isEmpty()) fillQueue(ccx, ccz, r);

        long end = System.nanoTime() + budgetNs;
        while (!queue.isEmpty() && System.nanoTime() < end) scan(level, queue.poll());

        if (--refresh > 0) return false;
        refresh = REFRESH_TICKS;
        rebuild(level, center, ccx, ccz, range, limit);
        return true;
    }

    /** The closest matches, nearest chunks first, as packed {@link BlockPos}. */
    public long[] nearest() { return nearest; }

    /** Everything currently found, per chunk key. */
    public Map<Long, long[]> all() { return found; }

    private void fillQueue(int ccx, int ccz, int r) {
        // Forget chunks that have fallen out of the radius.
        found.keySet().removeIf(k -> Math.abs(ChunkPos.m_45592_(k) - ccx) > r + 1
            || Math.abs(ChunkPos.m_45602_(k) - ccz) > r + 1);

        List<Long> keys = new ArrayList<>();
        for (int dx = -r; dx <= r; dx++)
            for (int dz = -r; dz <= r; dz++) {
                keys.add(ChunkPos.m_45589_(ccx + dx, ccz + dz));
            }
        // Nearest first, so close matches are found early in the pass.
        keys.sort(Comparator.comparingInt(k -> chunkDistance(k, ccx, ccz)));
        queue.addAll(keys);
    }

    private static int chunkDistance(long key, int ccx, int ccz) {
        int dx = ChunkPos.m_45592_(key) - ccx, dz = ChunkPos.m_45602_(key) - ccz;
        return dx * dx + dz * dz;
    }

    private void scan(ClientLevel level, long key) {
        int cx = ChunkPos.m_45592_(key), cz = ChunkPos.m_45602_(key);
        // An unloaded chunk drops whatever was found in it.
        LevelChunk chunk = level.m_7726_().m_62227_(cx, cz, false);
        if (chunk == null) { found.remove(key); return; }

        long[] out = new long[16];
        int n = 0;
        int bx = cx << 4, bz = cz << 4;
        BlockPos.MutableBlockPos mp = new BlockPos.MutableBlockPos();

        LevelChunkSection[] sections = chunk.m_7103_();
        sections:
        for (int i = 0; i < sections.length; i++) {
            LevelChunkSection s = sections[i];
            if (s == null || s.m_188008_() || !s.m_63002_(hint)) continue;
            int by = SectionPos.m_123223_(chunk.m_151568_(i));
            if (by + 15 < minY || by > maxY) continue;
            // Height bounds converted to Y within the section.
            int y0 = (int) Math.max(0, minY - (long) by);
            int y1 = (int) Math.min(15, (long) maxY - by);
            for (int y = y0; y <= y1; y++)
                for (int z = 0; z < 16; z++)
                    for (int x = 0; x < 16; x++) {
                        BlockState st = s.m_62982_(x, y, z);
                        if (!hint.test(st)) continue;
                        mp.m_122178_(bx + x, by + y, bz + z);
                        if (!test.test(level, st, mp)) continue;
                        if (n == out.length) out = Arrays.copyOf(out, n * 2);
                        out[n++] = mp.m_121878_();
                        if (n >= perChunk) break sections;
                    }
        }

        if (n == 0) found.remove(key);
        else found.put(key, Arrays.copyOf(out, n));
    }

    private void rebuild(ClientLevel level, Vec3 c, int ccx, int ccz, double range, int limit) {
        double maxSq = range * range;

        // Walk chunks nearest-first and stop once limit matches are collected.
        List<Map.Entry<Long, long[]>> chunks = new ArrayList<>(found.entrySet());
        chunks.sort(Comparator.comparingInt(e -> chunkDistance(e.getKey(), ccx, ccz)));

        BlockPos.MutableBlockPos mp = new BlockPos.MutableBlockPos();
        long[] out = new long[Math.min(limit, 256)];
        int n = 0;
        outer:
        for (var e : chunks) {
            for (long l : e.getValue()) {
                double dx = BlockPos.m_121983_(l) + 0.5 - c.f_82479_;
                double dy = BlockPos.m_122008_(l) + 0.5 - c.f_82480_;
                double dz = BlockPos.m_122015_(l) + 0.5 - c.f_82481_;
                if (dx * dx + dy * dy + dz * dz > maxSq) continue;
                // Re-checked, since the block may have changed since it was scanned.
                mp.m_122188_(l);
                BlockState st = level.m_8055_(mp);
                if (!hint.test(st) || !test.test(level, st, mp)) continue;
                if (n == out.length) out = Arrays.copyOf(out, Math.min(limit, n * 2));
                out[n++] = l;
                if (n >= limit) break outer;
            }
        }
        nearest = Arrays.copyOf(out, n);
    }
}
