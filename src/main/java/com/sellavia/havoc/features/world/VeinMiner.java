/*
 * onBroken floods outward from a broken block to gather nearby blocks of the same kind into vein,
 * and onTick then mines the nearest reachable one through Miner, one at a time. kind holds the
 * broken block's registry path with deepslate_ removed and is shared by flood, same and onTick.
 * Breaking a block of another kind discards the old vein first. Every tick the list is pruned of
 * blocks that no longer match, and stuck counts ticks with nothing in reach, so an out-of-range
 * vein is dropped after GIVE_UP ticks.
 */
package com.sellavia.havoc.features.world;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.Miner;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;

/** Mining one ore block reaches for the rest of the vein. */
public final class VeinMiner extends Module {

    /**
     * flood skips blocks whose distance from the start, as measured by m_123333_, exceeds SPREAD *
     * 3, which is 48.
     */
    private static final int SPREAD = 16;
    /**
     * Ticks in a row with no reachable vein block before the vein is dropped.
     */
    private static final int GIVE_UP = 100;

    private final BoolSetting oresOnly =
            flag("Ores only", "Only ore veins.", true);
    private final NumberSetting max =
            num("Max blocks", "Most blocks per vein.", 64, 4, 256, 4);

    private final List<BlockPos> vein = new ArrayList<>();
    private String kind;
    private BlockPos current;
    private int stuck;

    public VeinMiner() { super("VeinMiner", Category.WORLD, "Mines the whole vein."); }

    @Override
    protected void onDisable() {
        vein.clear();
        current = null;
        Miner.stop(this);
    }

    /** Called when a block is broken; collects the rest of its vein. */
    public void onBroken(BlockPos pos, BlockState state) {
        Minecraft mc = Mc.mc();
        if (mc.f_91073_ == null || Miner.busy() || state.m_60795_()) return;
        if (oresOnly.on() && !state.m_204336_(Tags.Blocks.ORES)) return;
        String k = kindOf(state.m_60734_());
        // The same kind adds to the current vein rather than restarting it, since flood seeds seen
        // from vein.
        if (!k.equals(kind)) vein.clear();
        kind = k;
        flood(mc.f_91073_, pos.m_7949_());
        // A new flood gives the vein a fresh GIVE_UP window.
        stuck = 0;
    }

    private void flood(ClientLevel level, BlockPos start) {
        // Seeding seen with vein keeps existing entries from being added twice.
        Set<BlockPos> seen = new HashSet<>(vein);
        seen.add(start);
        ArrayDeque<BlockPos> open = new ArrayDeque<>();
        open.add(start);
        int limit = max.intValue();
        while (!open.isEmpty() && vein.size() < limit) {
            BlockPos at = open.poll();
            // Visits all 26 neighbours including diagonals; the block itself is already in seen.
            for (int x = -1; x <= 1; x++)
                for (int y = -1; y <= 1; y++)
                    for (int z = -1; z <= 1; z++) {
                        BlockPos n = at.m_7918_(x, y, z);
                        if (!seen.add(n)) continue;
                        if (n.m_123333_(start) > SPREAD * 3) continue;
                        if (!same(level, n)) continue;
                        vein.add(n);
                        open.add(n);
                        // Checked inside the loop as well, so the vein never grows past the Max
                        // blocks setting.
                        if (vein.size() >= limit) return;
                    }
        }
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        if (p == null || level == null || vein.isEmpty()) return;

        // Blocks broken or changed by anything leave the list each tick.
        vein.removeIf(b -> !same(level, b));

        if (current != null && (!same(level, current) || !Miner.inReach(p, current)))
            current = null;
        if (current == null) {
            // nearest vein block within reach
            double best = Double.MAX_VALUE;
            for (BlockPos b : vein) {
                if (!Miner.inReach(p, b)) continue;
                double d = p.m_146892_().m_82557_(b.m_252807_());
                if (d < best) { best = d; current = b; }
            }
        }
        if (current == null) {
            // nothing in reach: drop the vein after a while
            Miner.stop(this);
            // stuck is reset whenever a target exists, so only an unbroken run of more than 100
            // empty ticks clears the vein.
            if (++stuck > GIVE_UP) vein.clear();
            return;
        }
        stuck = 0;
        // Miner.mine returns true once the block is done; the next tick picks a new nearest
        // target.
        if (Miner.mine(this, current)) {
            vein.remove(current);
            current = null;
        }
    }

    private boolean same(ClientLevel level, BlockPos pos) {
        BlockState s = level.m_8055_(pos);
        return !s.m_60795_() && kindOf(s.m_60734_()).equals(kind);
    }

    /**
     * deepslate_iron_ore and iron_ore both give iron_ore, so mixed veins are mined together.
     */
    private static String kindOf(Block b) {
        // deepslate copies count as the same ore
        return BuiltInRegistries.f_256975_.m_7981_(b).m_135815_().replace("deepslate_", "");
    }

    /**
     * Shows how many blocks remain in the vein, or nothing when it is empty.
     */
    @Override
    public String suffix() { return vein.isEmpty() ? null : String.valueOf(vein.size()); }
}
