/*
 * Marks chunks as new or old on the client and draws their outlines at ground level. onChunk and
 * onBlock fill two key sets: old holds loaded chunks that already contain a fluid isFlowing
 * accepts, and fresh holds chunks that later get such a block while not already old. drawOverlay
 * outlines both sets and caches a ground height per chunk in ground. Every entry point except
 * drawOverlay first calls sameLevel, which empties all three maps when the level changes, and
 * onTick trims the maps by distance once they grow large.
 */
package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.platform.Mc;

import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public final class NewChunks extends Module implements Overlay.Layer {

    /**
     * Combined size of fresh and old at which onTick starts dropping chunks more than 64 chunks
     * from the player.
     */
    private static final int MAX_KEPT = 200_000;
    /**
     * Set in the constructor as the ground map's default return value, so a missing key reads as
     * UNKNOWN, which is also what ground() returns for an unloaded chunk.
     */
    private static final int UNKNOWN = Integer.MIN_VALUE;

    private static final Predicate<BlockState> FLOWING =
            state -> isFlowing(state.m_60819_());

    private final ColorSetting newColor = colour("New color", "New chunks.", 0xFFFF4040);
    private final BoolSetting showOld = flag("Show old", "Mark old chunks too.", true);
    private final ColorSetting oldColor = colour("Old color", "Old chunks.", 0xFF40FF60);

    /**
     * fresh and old never share a key: onChunk returns once either set holds the key, and onBlock
     * skips keys already in old.
     */
    private final LongOpenHashSet fresh = new LongOpenHashSet();
    private final LongOpenHashSet old = new LongOpenHashSet();
    private final Long2IntOpenHashMap ground = new Long2IntOpenHashMap();

    private ClientLevel lastLevel;

    public NewChunks() {
        super("NewChunks", Category.RENDER, "Shows new chunks.");
        ground.defaultReturnValue(UNKNOWN);
    }

    @Override
    protected void onDisable() {
        clear();
    }

    private void clear() {
        fresh.clear();
        old.clear();
        ground.clear();
        lastLevel = null;
    }

    /**
     * Resets every map whenever the current level differs from the last one seen, including a
     * switch to or from null, then reports whether a level exists; after a true result lastLevel
     * is the current level.
     */
    private boolean sameLevel() {
        ClientLevel level = Mc.mc().f_91073_;
        if (level != lastLevel) {
            fresh.clear();
            old.clear();
            ground.clear();
            lastLevel = level;
        }
        return level != null;
    }

    private static boolean isFlowing(FluidState fluid) {
        return !fluid.m_76178_() && !fluid.m_76170_();
    }

    public void onChunk(int cx, int cz) {
        if (!sameLevel()) return;
        long key = ChunkPos.m_45589_(cx, cz);
        // Each chunk is classified at most once, and a chunk already in fresh is never moved to
        // old.
        if (fresh.contains(key) || old.contains(key)) return;

        LevelChunk chunk = lastLevel.m_7726_().m_62227_(cx, cz, false);
        // An absent chunk stays unclassified, so a later call for the same coordinates can still
        // mark it.
        if (chunk == null) return;
        // A chunk that already holds flowing fluid when it arrives was generated before.
        for (LevelChunkSection section : chunk.m_7103_()) {
            if (section == null || section.m_188008_()) continue;
            // The section-wide FLOWING test lets sections without a match skip the 16x16x16 =
            // 4096-block scan below.
            if (!section.m_63019_().m_63109_(FLOWING)) continue;
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    for (int x = 0; x < 16; x++) {
                        if (isFlowing(section.m_63007_(x, y, z))) {
                            old.add(key);
                            return;
                        }
                    }
                }
            }
        }
    }

    public void onBlock(BlockPos pos, BlockState state) {
        // The cheap fluid test runs first, so sameLevel and any reset it causes only run for
        // updates that pass it.
        if (!isFlowing(state.m_60819_()) || !sameLevel()) return;
        // Shifting by 4 floors a block coordinate to its chunk coordinate: 17 >> 4 = 1 and -1 >> 4
        // = -1.
        long key = ChunkPos.m_45589_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
        if (!old.contains(key)) fresh.add(key);
    }

    @Override
    protected void onTick() {
        if (!sameLevel()) return;
        LocalPlayer player = Mc.mc().f_91074_;
        if (player == null) return;

        int px = player.m_146902_().f_45578_, pz = player.m_146902_().f_45579_;
        // The ground cache is trimmed above 20,000 entries and the chunk sets only once they reach
        // MAX_KEPT, each keeping keys within 64 chunks of the player's chunk on both axes.
        if (ground.size() > 20_000) ground.keySet().removeIf(key -> far(key, px, pz));
        if (fresh.size() + old.size() < MAX_KEPT) return;
        fresh.removeIf(key -> far(key, px, pz));
        old.removeIf(key -> far(key, px, pz));
    }

    private int ground(ClientLevel level, int cx, int cz, double playerY) {
        long key = ChunkPos.m_45589_(cx, cz);
        int cached = ground.get(key);
        if (cached != UNKNOWN) return cached;

        LevelChunk chunk = level.m_7726_().m_62227_(cx, cz, false);
        // An unloaded chunk returns UNKNOWN without being cached, so a later frame tries it again.
        if (chunk == null) return UNKNOWN;

        int min = level.m_141937_();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos((cx << 4) + 8, 0, (cz << 4) + 8);

        int y;
        // The roofed branch uses playerY, but the result is cached, so it keeps the height from
        // the first successful call until the entry is trimmed or the level changes.
        if (level.m_6042_().f_63856_()) {
            // Under a roof, start near the player and drop down to the first air block.
            y = Math.min((int) Math.floor(playerY) + 16, level.m_151558_() - 1);
            while (y > min && !chunk.m_8055_(pos.m_142448_(y)).m_60795_()) y--;
        } else {
            y = chunk.m_5885_(Heightmap.Types.WORLD_SURFACE, 8, 8);
        }

        // Descends past every block the skip test matches and stops at the first that fails it, or
        // at min, so y never goes below min.
        while (y > min) {
            BlockState state = chunk.m_8055_(pos.m_142448_(y));
            boolean skip = state.m_60795_()
                    || state.m_204336_(BlockTags.f_13035_)
                    || state.m_204336_(BlockTags.f_13106_)
                    || (state.m_247087_() && state.m_60819_().m_76178_());
            if (!skip) break;
            y--;
        }

        // One above the stopping block puts the outline on that block's top face: stopping at y =
        // 63 caches 64.
        cached = y + 1;
        ground.put(key, cached);
        return cached;
    }

    /**
     * True when either axis differs by more than 64: with the player in chunk (0, 0), chunk (65,
     * 0) is far and (64, -64) is not.
     */
    private static boolean far(long key, int px, int pz) {
        return Math.abs(ChunkPos.m_45592_(key) - px) > 64 || Math.abs(ChunkPos.m_45602_(key) - pz) > 64;
    }

    @Override
    public void drawOverlay(Overlay.Canvas canvas) {
        Minecraft mc = Mc.mc();
        LocalPlayer player = mc.f_91074_;
        // Draws only while the current level is lastLevel, so sets from one level are never drawn
        // in another.
        if (player == null || mc.f_91073_ != lastLevel) return;

        int radius = mc.f_91066_.m_193772_();
        int px = player.m_146902_().f_45578_, pz = player.m_146902_().f_45579_;
        double py = player.m_20186_();
        int newArgb = newColor.argb(), oldArgb = oldColor.argb();
        boolean showOldChunks = showOld.on();

        // Walks a (2r + 1) by (2r + 1) square of chunks around the player's chunk, so r = 8 means
        // 289 lookups; fresh takes precedence over old, and old chunks appear only when showOld is
        // on.
        for (int cx = px - radius; cx <= px + radius; cx++) {
            for (int cz = pz - radius; cz <= pz + radius; cz++) {
                long key = ChunkPos.m_45589_(cx, cz);
                int color = fresh.contains(key) ? newArgb
                        : showOldChunks && old.contains(key) ? oldArgb : 0;
                // Zero means no mark, so a colour set to exactly 0 also hides that kind of chunk.
                if (color == 0) continue;
                int surface = ground(lastLevel, cx, cz, py);
                if (surface == UNKNOWN) continue;

                // The outline sits 0.05 above the surface so it stays off the block face, and the
                // four lines trace the chunk's 16-block edges.
                double y = surface + 0.05;
                double x0 = cx << 4, z0 = cz << 4, x1 = x0 + 16, z1 = z0 + 16;
                canvas.line(x0, y, z0, x1, y, z0, color);
                canvas.line(x1, y, z0, x1, y, z1, color);
                canvas.line(x1, y, z1, x0, y, z1, color);
                canvas.line(x0, y, z1, x0, y, z0, color);
            }
        }
    }

    @Override
    public String suffix() {
        return fresh.isEmpty() ? null : String.valueOf(fresh.size());
    }
}
