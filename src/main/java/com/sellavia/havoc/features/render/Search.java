/*
 * Finds chosen blocks in loaded chunks and keeps a list of their positions for the overlay to draw
 * as boxes and optional tracers. Each tick onTick resolves the target set if it changed, fills a
 * queue of chunk keys nearest-first when the queue is empty, and scans queued chunks until a 2 ms
 * budget runs out. Each scan replaces that chunk's entry in found. Every REFRESH_TICKS ticks,
 * rebuild walks found nearest-chunk-first into draw, rechecking each block against the live world.
 * Changing the block list, the level, or toggling the module drops the cache and queue.
 */
package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ColorSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.gui.screen.PickerScreen;
import com.sellavia.havoc.gui.screen.Pickers;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Finds blocks in the chunks the client has loaded and draws a box around each, through walls.
 * <p>
 * Chunks are scanned nearest first within a time budget per tick; sections that cannot hold a target are skipped.
 * Matches are cached per chunk as packed positions, and the draw list is rebuilt from that cache, keeping the
 * nearest {@link #limit} blocks.
 */
public final class Search extends Module implements Overlay.Layer {

    /** Nanoseconds of scanning per client tick. */
    private static final long BUDGET_NS = 2_000_000;
    /** Matches kept per chunk. */
    private static final int PER_CHUNK = 512;
    /** Ticks between draw list rebuilds. */
    private static final int REFRESH_TICKS = 5;

    /**
     * Comma, semicolon or whitespace separated ids, hidden from the settings list and edited
     * through the picker. Any change flags targetsChanged.
     */
    private final TextSetting blocks = textField("Blocks", "Blocks to find.",
            "diamond_ore, deepslate_diamond_ore", 16384);
    /**
     * Radius in blocks, used both for the chunk radius of a pass and for the per-block distance
     * test in rebuild.
     */
    private final NumberSetting range = num("Range", "Max distance in blocks.", 128, 16, 512, 16);
    /** Most boxes drawn. */
    private final NumberSetting limit = num("Limit", "Most boxes shown.", 1000, 50, 5000, 50);
    /**
     * ARGB colour used for both boxes and tracer lines.
     */
    private final ColorSetting color = colour("Color", "Box colour.", 0xFF00E5FF);
    private final BoolSetting tracers = flag("Tracers", "Lines to each block.", false);

    /**
     * Immutable set built by computeTargets. Scans and rebuilds copy the reference so a swap
     * mid-pass does not affect them.
     */
    private Set<Block> targets = Set.of();
    /**
     * Raised by the text field's change listener and by onEnable; consumed on the next tick.
     */
    private boolean targetsChanged = true;
    /** Per chunk, packed positions found in it. */
    private final Map<Long, long[]> found = new HashMap<>();
    /**
     * Chunk keys still to scan in the current pass, nearest first.
     */
    private final ArrayDeque<Long> queue = new ArrayDeque<>();
    private ClientLevel lastLevel;
    /**
     * Packed block positions drawn each frame. It is replaced as a whole, never edited in place,
     * so drawOverlay always reads a complete list.
     */
    private long[] draw = new long[0];
    /**
     * Counts down to the next rebuild. The reset value 0 makes the first tick rebuild at once.
     */
    private int refresh;
    /**
     * Text that counted was computed for.
     */
    private String countedFor;
    private int counted;

    public Search() {
        super("Search", Category.RENDER, "Finds blocks through walls.");
        blocks.visibleWhen(() -> false);
        blocks.onChange(v -> targetsChanged = true);
        extra(new Extra.Button(() -> "Blocks: " + count(),
                "Pick blocks to find.", this::openPicker));
    }

    @Override
    protected void onEnable() {
        // Clears any cache from a previous session and forces the target set to be recomputed,
        // since the text may have changed while off.
        reset();
        targetsChanged = true;
    }

    @Override
    protected void onDisable() {
        reset();
    }

    private void reset() {
        found.clear();
        queue.clear();
        draw = new long[0];
        lastLevel = null;
        refresh = 0;
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        ClientLevel level = mc.f_91073_;
        if (level == null || mc.f_91074_ == null) {
            // Without a level or player there is nothing to scan, so all cached state is dropped.
            reset();
            return;
        }
        if (targetsChanged) {
            targetsChanged = false;
            targets = computeTargets();
            // Every chunk's remembered matches used the old set.
            found.clear();
            queue.clear();
        }
        if (level != lastLevel) { // a new level drops everything
            lastLevel = level;
            found.clear();
            queue.clear();
        }
        // An empty target set skips scanning entirely and clears the boxes.
        if (targets.isEmpty()) {
            draw = new long[0];
            return;
        }

        Vec3 cam = mc.f_91063_.m_109153_().m_90583_(); // camera position
        // Floor then shift by 4 gives the chunk coordinate, also for negatives. For example, x =
        // -0.5 floors to -1, and -1 >> 4 is -1.
        int ccx = Mth.m_14107_(cam.f_82479_) >> 4;
        int ccz = Mth.m_14107_(cam.f_82481_) >> 4;
        // Chunk radius for the pass is the range in chunks plus one, capped by the value read from
        // mc.f_91066_. For example, range 128 gives ceil(8.0) + 1 = 9, a 19 by 19 square of 361
        // chunks when the cap is higher.
        int r = Math.min(mc.f_91066_.m_193772_(), (int) Math.ceil(range.value() / 16) + 1);

        // A new pass starts only after the previous one finished, so the centre is fixed for the
        // whole pass even if the camera moves.
        if (queue.isEmpty()) fillQueue(ccx, ccz, r);
        long end = System.nanoTime() + BUDGET_NS;
        // At least the time check runs before each chunk, but a single chunk scan is never
        // interrupted, so one tick can exceed the budget by one chunk.
        while (!queue.isEmpty() && System.nanoTime() < end) {
            scan(level, queue.poll());
        }

        // Rebuilds run every REFRESH_TICKS ticks regardless of scan progress, using whatever found
        // holds so far.
        if (--refresh <= 0) {
            refresh = REFRESH_TICKS;
            rebuild(level, cam, ccx, ccz);
        }
    }

    private void fillQueue(int ccx, int ccz, int r) {
        // Drop chunks that moved out of range; they are scanned again when back in range.
        found.keySet().removeIf(k -> Math.abs(ChunkPos.m_45592_(k) - ccx) > r + 1
                || Math.abs(ChunkPos.m_45602_(k) - ccz) > r + 1);
        // Nearest first.
        List<Long> keys = new ArrayList<>();
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                keys.add(ChunkPos.m_45589_(ccx + dx, ccz + dz));
            }
        }
        // Sorts by squared chunk distance, so the camera's own chunk (distance 0) is scanned first
        // and corners last.
        keys.sort(Comparator.comparingInt(k -> chunkDistance(k, ccx, ccz)));
        queue.addAll(keys);
    }

    /**
     * Squared distance in chunk units. Fits an int for any radius this module uses.
     */
    private static int chunkDistance(long key, int ccx, int ccz) {
        int dx = ChunkPos.m_45592_(key) - ccx;
        int dz = ChunkPos.m_45602_(key) - ccz;
        return dx * dx + dz * dz;
    }

    /** Scans one chunk through its sections and records every wanted block position. */
    private void scan(ClientLevel level, long key) {
        int cx = ChunkPos.m_45592_(key);
        int cz = ChunkPos.m_45602_(key);
        LevelChunk chunk = level.m_7726_().m_62227_(cx, cz, false);
        if (chunk == null) {
            // An unloaded chunk loses its cached matches. It is picked up again on a later pass
            // once loaded.
            found.remove(key); // chunk not loaded
            return;
        }
        Set<Block> t = targets;
        Predicate<BlockState> wanted = s -> t.contains(s.m_60734_());
        long[] out = new long[16];
        int n = 0;
        int bx = cx << 4, bz = cz << 4;
        LevelChunkSection[] sections = chunk.m_7103_();
        outer:
        for (int i = 0; i < sections.length; i++) {
            LevelChunkSection s = sections[i];
            // Sections that are null, fail the first check, or fail the section-wide test with
            // wanted are skipped without reading their 4096 states.
            if (s == null || s.m_188008_() || !s.m_63002_(wanted)) continue;
            // Converts the section index into the y of its lowest block, so positions are absolute
            // world coordinates.
            int by = SectionPos.m_123223_(chunk.m_151568_(i));
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    for (int x = 0; x < 16; x++) {
                        if (t.contains(s.m_62982_(x, y, z).m_60734_())) {
                            // The buffer doubles from 16 up to 512 at most, since the PER_CHUNK
                            // cap stops the scan at 512 matches.
                            if (n == out.length) out = Arrays.copyOf(out, n * 2);
                            out[n++] = BlockPos.m_121882_(bx + x, by + y, bz + z);
                            if (n >= PER_CHUNK) break outer;
                        }
                    }
                }
            }
        }
        // Chunks with no match are removed rather than stored empty, so rebuild never visits them.
        if (n == 0) found.remove(key);
        else found.put(key, Arrays.copyOf(out, n));
    }

    /** Gathers the nearest matches within range into the draw list. */
    private void rebuild(ClientLevel level, Vec3 cam, int ccx, int ccz) {
        // Compared with squared distances to avoid square roots. For example, range 128 gives
        // 16384, so a block centre 100 blocks away (10000) passes.
        double max = range.value() * range.value();
        int lim = limit.intValue();
        // Nearest chunks first, so the Limit cap keeps near blocks instead of HashMap order.
        List<Map.Entry<Long, long[]>> chunks = new ArrayList<>(found.entrySet());
        chunks.sort(Comparator.comparingInt(e -> chunkDistance(e.getKey(), ccx, ccz)));
        // Positions whose block no longer matches are skipped.
        Set<Block> t = targets;
        BlockPos.MutableBlockPos mp = new BlockPos.MutableBlockPos();
        long[] out = new long[Math.min(lim, 256)];
        int n = 0;
        chunkLoop:
        for (var e : chunks) {
            for (long p : e.getValue()) {
                double dx = BlockPos.m_121983_(p) + 0.5 - cam.f_82479_;
                double dy = BlockPos.m_122008_(p) + 0.5 - cam.f_82480_;
                double dz = BlockPos.m_122015_(p) + 0.5 - cam.f_82481_;
                if (dx * dx + dy * dy + dz * dz > max) continue;
                // Cached positions can be a full pass old; checking the live block drops ones that
                // were mined or changed since the scan.
                if (!t.contains(level.m_8055_(mp.m_122188_(p)).m_60734_())) continue;
                // Grows by doubling but never past lim. For example, with limit 1000 the buffer
                // goes 256, 512, 1000, and filling it ends the loop.
                if (n == out.length) out = Arrays.copyOf(out, Math.min(lim, n * 2));
                out[n++] = p;
                if (n >= lim) break chunkLoop;
            }
        }
        // Trims to the filled length so draw.length is the exact count shown in the suffix.
        draw = Arrays.copyOf(out, n);
    }

    @Override
    public void drawOverlay(Overlay.Canvas c) {
        int col = color.argb();
        boolean lines = tracers.on();
        for (long p : draw) {
            int x = BlockPos.m_121983_(p), y = BlockPos.m_122008_(p), z = BlockPos.m_122015_(p);
            // One full block cube with its minimum corner at the packed position.
            c.box(new AABB(x, y, z, x + 1, y + 1, z + 1), col);
            // Tracers aim at the block centre, half a block in on each axis.
            if (lines) c.tracer(x + 0.5, y + 0.5, z + 0.5, col);
        }
    }

    /** Resolves the ids to blocks, leaving out the air types. */
    private Set<Block> computeTargets() {
        Set<Block> set = new HashSet<>();
        for (String s : ids()) {
            // Unparseable ids return null and unregistered ones are skipped, so typos drop out
            // silently. Bare ids parse in the default namespace.
            ResourceLocation id = ResourceLocation.m_135820_(s);
            if (id != null && ForgeRegistries.BLOCKS.containsKey(id)) {
                set.add(ForgeRegistries.BLOCKS.getValue(id));
            }
        }
        set.remove(Blocks.f_50016_);   // air is never a target
        set.remove(Blocks.f_50627_);
        set.remove(Blocks.f_50626_);
        // Stored as an immutable copy because scan and rebuild hold the reference while iterating.
        return Set.copyOf(set);
    }

    private void openPicker() {
        Screen parent = Mc.mc().f_91080_;
        PickerScreen.open(PickerScreen.multi(parent, "Search blocks", "blocks", Pickers.blocks(),
                e -> {
                    Set<String> cur = ids();
                    for (String id : e.ids()) {
                        if (cur.contains(id)) return true;
                    }
                    return false;
                }, e -> {
                    Set<String> cur = ids();
                    boolean on = e.ids().stream().anyMatch(cur::contains);
                    // Toggling an entry that is partly selected removes all its ids rather than
                    // completing it. Writing the field triggers the onChange listener, which
                    // forces a rescan.
                    if (on) cur.removeAll(e.ids()); else cur.addAll(e.ids());
                    blocks.set(String.join(", ", cur));
                }, this::count, () -> blocks.set("")));
    }

    /** Normalised ids from the text field, shared with the picker's current-value test. */
    private Set<String> ids() {
        Set<String> out = new LinkedHashSet<>();
        // For example, "Minecraft:Diamond_Ore; stone" yields diamond_ore and stone. A leading
        // separator gives an empty first part, which is skipped below.
        for (String part : blocks.get().split("[,;\\s]+")) {
            String s = part.trim().toLowerCase(Locale.ROOT);
            if (s.isEmpty()) continue;
            // Only the minecraft prefix is stripped; ids in other namespaces keep theirs.
            if (s.startsWith("minecraft:")) s = s.substring("minecraft:".length());
            out.add(s);
        }
        return out;
    }

    /** Count of valid targets for the button label, memoised on the text since the label is drawn every frame. */
    private int count() {
        String now = blocks.get();
        // Recomputes only when the text differs from the last counted text, so the registry
        // lookups run once per edit.
        if (!now.equals(countedFor)) {
            countedFor = now;
            Set<Object> seen = new HashSet<>();
            for (String s : ids()) {
                ResourceLocation id = ResourceLocation.m_135820_(s);
                if (id != null && ForgeRegistries.BLOCKS.containsKey(id)) {
                    Block b = ForgeRegistries.BLOCKS.getValue(id);
                    if (b == null) continue;
                    // Blocks that share an item count once. A block whose item is Items.f_41852_
                    // counts as itself instead, so such blocks are not merged with each other.
                    seen.add(b.m_5456_() == Items.f_41852_ ? b : b.m_5456_());
                }
            }
            counted = seen.size();
        }
        return counted;
    }

    /**
     * Suffix shows how many boxes are currently drawn, after the range and limit caps.
     */
    @Override public String suffix() { return Integer.toString(draw.length); }
}
