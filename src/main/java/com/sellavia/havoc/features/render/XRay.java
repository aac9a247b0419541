package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Extra;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.TextSetting;
import com.sellavia.havoc.gui.screen.PickerScreen;
import com.sellavia.havoc.gui.screen.Pickers;
import com.sellavia.havoc.platform.Mc;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Hides every block that is not a target (ores, spawners, picked extras) from the
 * chunk meshes, so the targets are left standing in the open. Any change to what
 * is hidden needs the loaded sections rebuilt.
 */
public final class XRay extends Module {
    private final BoolSetting ores = flag("Ores", "All ores, modded too.", true);
    private final BoolSetting spawners = flag("Spawners", "Show mob spawners.", true);
    /** Stored as block ids, separated by commas, semicolons or whitespace. */
    private final TextSetting extra = textField("Extra blocks", "Blocks picked in the grid.", "", 16 * 1024);

    private static volatile boolean active;
    /** The blocks left visible. Swapped whole and read from render threads, so it is
     *  always an immutable snapshot. */
    private static volatile Set<Block> targets = Set.of();
    /** The integrated server's thread, which must always see the real blocks. */
    private static volatile Thread serverThread;
    /** Number of cache builds in progress; nothing is hidden while one runs. */
    private static volatile int cacheBuilds;

    private ClientLevel lastLevel;
    private int rebuildIn = -1;
    private String countedFor;
    private int counted;

    public XRay() {
        super("X-Ray", Category.RENDER, "See ores through walls.");
        ores.onChange(v -> settingsChanged());
        spawners.onChange(v -> settingsChanged());
        extra.onChange(v -> settingsChanged());
        // Edited through the picker button only.
        extra.visibleWhen(() -> false);
        extra(new Extra.Button(() -> "Extra blocks: " + extraCount(), "Pick blocks to show.", this::openPicker));
    }

    @Override
    protected void onEnable() {
        Minecraft mc = Mc.mc();
        targets = computeTargets();
        serverThread = serverThread(mc);
        lastLevel = mc.f_91073_;
        Culling.off(this);
        active = true;
        rebuild();
    }

    @Override
    protected void onDisable() {
        active = false;
        Culling.release(this);
        // Hidden blocks are baked into the section meshes, so they have to be rebuilt.
        rebuildIn = -1;
        rebuild();
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        serverThread = serverThread(mc);
        if (mc.f_91073_ != lastLevel) {
            lastLevel = mc.f_91073_;
            // A new level may have a different set of registered blocks.
            Set<Block> fresh = computeTargets();
            if (!fresh.equals(targets)) {
                targets = fresh;
                rebuild();
            }
        }
        // Debounced: a burst of setting changes causes a single rebuild.
        if (rebuildIn > 0 && --rebuildIn == 0) {
            rebuildIn = -1;
            targets = computeTargets();
            rebuild();
        }
    }

    private void settingsChanged() {
        if (isEnabled()) rebuildIn = 15;
    }

    /** Rebuilds every loaded chunk section. */
    private static void rebuild() {
        Minecraft mc = Mc.mc();
        if (mc.f_91073_ != null && mc.f_91060_ != null) mc.f_91060_.m_109818_();
    }

    private static Thread serverThread(Minecraft mc) {
        IntegratedServer server = mc.m_91092_();
        return server == null ? null : server.m_6304_();
    }

    private Set<Block> computeTargets() {
        Set<Block> set = new HashSet<>();

        if (ores.on()) {
            for (Map.Entry<ResourceKey<Block>, Block> e : ForgeRegistries.BLOCKS.getEntries()) {
                if (isOre(e.getValue(), e.getKey().m_135782_())) set.add(e.getValue());
            }
        }

        if (spawners.on()) set.add(Blocks.f_50085_);

        for (String s : extraIds()) {
            ResourceLocation id = ResourceLocation.m_135820_(s);
            if (id != null && ForgeRegistries.BLOCKS.containsKey(id)) {
                set.add(ForgeRegistries.BLOCKS.getValue(id));
            }
        }

        // Air is never a target.
        set.remove(Blocks.f_50016_);

        // Immutable, since render threads read it.
        return Set.copyOf(set);
    }

    /**
     * Whether a block counts as an ore: by its registry path, or failing that by
     * {@link Tags.Blocks#ORES}.
     */
    private static boolean isOre(Block b, ResourceLocation id) {
        String path = id.m_135815_();
        if (path.endsWith("_ore") || path.startsWith("ore_") || path.equals("ancient_debris")) return true;
        // Tags may not be bound yet; treat that as not an ore.
        try {return b.m_49966_().m_204336_(Tags.Blocks.ORES);} catch (RuntimeException e) {return false;}
    }

    /** Opens the block grid over the current extra blocks. */
    private void openPicker() {
        Screen parent = Mc.mc().f_91080_;
        PickerScreen.open(PickerScreen.multi(parent, "X-Ray blocks", "blocks", Pickers.blocks(),
            e -> {
                Set<String> ids = extraIds();
                for (String id : e.ids()) if (ids.contains(id)) return true;
                return false;
            },
            e -> {
                Set<String> ids = extraIds();
                boolean on = false;
                for (String id : e.ids()) if (ids.contains(id)) on = true;
                // If any of the entry's ids is already picked, the click removes them all.
                if (on) ids.removeAll(e.ids()); else ids.addAll(e.ids());
                extra.set(String.join(", ", ids));
            },
            this::extraCount,
            () -> extra.set("")));
    }

    /** The picked ids, lower-cased and without the {@code minecraft:} namespace. */
    private Set<String> extraIds() {
        Set<String> out = new LinkedHashSet<>();
        for (String part : extra.get().split("[,;\\s]+")) {
            String s = part.trim().toLowerCase(Locale.ROOT);
            if (s.isEmpty()) continue;
            if (s.startsWith("minecraft:")) s = s.substring("minecraft:".length());
            out.add(s);
        }
        return out;
    }

    /** Number of distinct picked blocks, counted by their item where they have one.
     *  Only recounted when the text changes. */
    private int extraCount() {
        String now = extra.get();
        if (!now.equals(countedFor)) {
            countedFor = now;
            Set<Object> seen = new HashSet<>();
            for (String id : extraIds()) {
                ResourceLocation rl = ResourceLocation.m_135820_(id);
                if (rl == null || !ForgeRegistries.BLOCKS.containsKey(rl)) continue;
                Block b = ForgeRegistries.BLOCKS.getValue(rl);
                if (b == null) continue;
                // Blocks without an item are counted as themselves.
                seen.add(b.m_5456_() == Items.f_41852_ ? b : b.m_5456_());
            }
            counted = seen.size();
        }
        return counted;
    }

    // ── Hooks ───────────────────────────────────────────────────────────────────

    /** Whether a block should be left out of the chunk mesh. Never during a cache
     *  build and never on the integrated server's thread. */
    public static boolean hides(BlockState state) {
        return active
            && cacheBuilds == 0
            && Thread.currentThread() != serverThread
            && !targets.contains(state.m_60734_());
    }

    public static boolean active() { return active; }

    public static void cacheBuildStart() { cacheBuilds++; }
    public static void cacheBuildEnd() { cacheBuilds = Math.max(0, cacheBuilds - 1); }

    @Override
    public String suffix() { return Integer.toString(targets.size()); }
}
