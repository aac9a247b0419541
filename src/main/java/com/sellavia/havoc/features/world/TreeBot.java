/*
 * Each tick, while the client screen field f_91080_ is null, the module first tries to replant one
 * remembered spot, then mines the reachable log of the current tree that scores lowest in nearest.
 * Only when no remembered log is in reach does findTree scan the area for a new tree. treeAt
 * flood-fills connected logs from a candidate and accepts the group only if an adjacent leaf
 * passes its check; rejected groups go into notTrees, which onTick empties every 201 ticks. When a
 * log is finished over the ground tag that plant also checks, its registry path is stored in
 * saplings for plant to match later.
 */
package com.sellavia.havoc.features.world;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.features.util.Miner;
import com.sellavia.havoc.features.util.Place;
import com.sellavia.havoc.platform.Mc;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Chops whole trees and plants the saplings back. */
public final class TreeBot extends Module {

    /**
     * Caps the flood in treeAt: the walk stops once this many logs are collected, and that partial
     * group is then accepted or rejected as a whole.
     */
    private static final int MAX_LOGS = 256;
    /**
     * Horizontal limit on x and z from the start log in treeAt, so one walk covers at most a 17 by
     * 17 column and is less likely to run into neighbouring trees.
     */
    private static final int SPREAD = 8;

    private final BoolSetting replant =
            flag("Replant", "Plant a sapling back.", true);

    /**
     * Logs of the tree being chopped; onTick drops positions that no longer hold a log every tick.
     */
    private final List<BlockPos> tree = new ArrayList<>();
    /**
     * Spots to replant, keyed by the chopped log's position and holding its registry path;
     * insertion order makes plant try the oldest spot first.
     */
    private final Map<BlockPos, String> saplings = new LinkedHashMap<>();
    /**
     * Positions from groups that had no leaves; findTree skips them until the periodic clear in
     * onTick.
     */
    private final Set<BlockPos> notTrees = new HashSet<>();

    private BlockPos current;
    /**
     * Ticks to wait after a placement; plant sets it to 2, and the plant step is skipped until it
     * counts back to zero.
     */
    private int cooldown;
    private int forget;

    public TreeBot() { super("TreeBot", Category.WORLD, "Cuts trees for you."); }

    @Override
    protected void onDisable() {
        tree.clear();
        saplings.clear();
        notTrees.clear();
        current = null;
        Miner.stop(this);
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        if (p == null || level == null || mc.f_91072_ == null) return;
        if (mc.f_91080_ != null) return;

        // Logs rejected as non-trees get another look now and then.
        if (++forget > 200) { notTrees.clear(); forget = 0; }
        if (cooldown > 0) cooldown--;

        // A successful click uses up the whole tick, so planting and mining never happen in the
        // same tick.
        if (replant.on() && cooldown == 0 && plant(p, level)) return;

        // Logs broken by anything, not only this module, leave the list here, and the target is
        // released once it is gone or out of reach.
        tree.removeIf(b -> !level.m_8055_(b).m_204336_(BlockTags.f_13106_));
        if (current != null && (!level.m_8055_(current).m_204336_(BlockTags.f_13106_)
                || !Miner.inReach(p, current))) current = null;

        if (current == null) current = nearest(p, tree);
        // A new scan happens only when no remembered log is reachable; the old list is cleared
        // first so a half-reachable tree is replaced rather than extended.
        if (current == null) {
            tree.clear();
            findTree(p, level);
            current = nearest(p, tree);
        }
        if (current == null) {
            Miner.stop(this);
            return;
        }

        // The state is read before mining because the log's registry path is needed after the
        // block is gone.
        BlockState state = level.m_8055_(current);
        BlockPos below = current.m_7495_();
        // Miner.mine returns true once the block is done; only then is the log removed and, if it
        // stood on the ground tag, its spot queued for a sapling.
        if (Miner.mine(this, current)) {
            if (level.m_8055_(below).m_204336_(BlockTags.f_144274_))
                saplings.put(current,
                        BuiltInRegistries.f_256975_.m_7981_(state.m_60734_()).m_135815_());
            tree.remove(current);
            current = null;
        }
    }

    /** Put a sapling back where a chopped tree stood. */
    private boolean plant(LocalPlayer p, ClientLevel level) {
        // Spots are visited in insertion order, and at most one click is made per call.
        var it = saplings.entrySet().iterator();
        while (it.hasNext()) {
            var e = it.next();
            BlockPos pos = e.getKey();
            // A spot that is no longer empty, or whose ground no longer carries the tag, can never
            // be planted and is dropped for good.
            if (!level.m_8055_(pos).m_60795_()
                    || !level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_144274_)) {
                it.remove();
                continue;
            }
            // spots out of reach are kept for later
            if (!Miner.inReach(p, pos)) continue;

            // The log path is reduced to its wood name, so stripped_oak_log becomes oak and any
            // sapling-tag item whose path starts with oak is preferred.
            String wood = e.getValue().replace("stripped_", "")
                    .replace("_log", "").replace("_wood", "").replace("_stem", "");
            int slot = Place.hotbar(p, s -> s.m_204117_(ItemTags.f_13180_)
                    && BuiltInRegistries.f_257033_.m_7981_(s.m_41720_()).m_135815_().startsWith(wood));
            // With no matching sapling, any item in the sapling tag is used; with none in the
            // hotbar at all, the spot is forgotten.
            if (slot < 0) slot = Place.hotbar(p, s -> s.m_204117_(ItemTags.f_13180_));
            if (slot < 0) { it.remove(); continue; }

            BlockPos ground = pos.m_7495_();
            // The click targets the top face of the ground block at its top centre, which places
            // the sapling into the empty spot above.
            Place.click(p, new BlockHitResult(
                    Vec3.m_82512_(ground).m_82520_(0.0, 0.5, 0.0), Direction.UP, ground, false),
                    slot, true);
            it.remove();
            cooldown = 2;
            return true;
        }
        return false;
    }

    /** Lower trunks first, and always something within reach. */
    private static BlockPos nearest(LocalPlayer p, List<BlockPos> logs) {
        // The score is the squared eye distance plus four times y, so each block of height costs
        // 4: a log at y 64 two blocks away scores 4 + 256 = 260 and beats one at y 65 one block
        // away at 1 + 260 = 261. Returns null when nothing is in reach.
        BlockPos best = null;
        double bestD = Double.MAX_VALUE;
        Vec3 eye = p.m_146892_();
        for (BlockPos b : logs) {
            if (!Miner.inReach(p, b)) continue;
            double d = eye.m_82557_(Vec3.m_82512_(b)) + b.m_123342_() * 4.0;
            if (d < bestD) { bestD = d; best = b; }
        }
        return best;
    }

    /** Looks around the player for a log that belongs to a real tree. */
    private void findTree(LocalPlayer p, ClientLevel level) {
        // scan a cube the size of the player's reach
        int n = (int) Math.ceil(Place.reach(p));
        BlockPos c = BlockPos.m_274446_(p.m_146892_());
        int checks = 0;
        for (int dy = -n; dy <= n; dy++)
            for (int dx = -n; dx <= n; dx++)
                for (int dz = -n; dz <= n; dz++) {
                    BlockPos b = c.m_7918_(dx, dy, dz);
                    if (notTrees.contains(b)) continue;
                    if (!level.m_8055_(b).m_204336_(BlockTags.f_13106_)) continue;
                    if (!Miner.inReach(p, b)) continue;
                    // only a few candidate logs are walked per tick
                    if (++checks > 6) return;
                    List<BlockPos> logs = treeAt(level, b);
                    // The first accepted group becomes the tree and ends the scan.
                    if (logs != null) { tree.addAll(logs); return; }
                }
    }

    /** Walk one tree out from a log, but only if it really has leaves. */
    private List<BlockPos> treeAt(ClientLevel level, BlockPos start) {
        // Breadth-first walk from start over the 3 by 3 area on the same layer and the one above,
        // plus straight down, so branches rising diagonally are followed.
        List<BlockPos> logs = new ArrayList<>();
        Set<BlockPos> seen = new HashSet<>();
        ArrayDeque<BlockPos> open = new ArrayDeque<>();
        open.add(start);
        seen.add(start);
        boolean leaves = false;
        while (!open.isEmpty() && logs.size() < MAX_LOGS) {
            BlockPos at = open.poll();
            logs.add(at);
            for (Direction d : Direction.values()) {
                BlockState s = level.m_8055_(at.m_121945_(d));
                // A neighbour counts as a leaf only if it has the LeavesBlock.f_54419_ property
                // and that property is false; one such leaf anywhere around the group is enough.
                if (s.m_204336_(BlockTags.f_13035_) && s.m_61138_(LeavesBlock.f_54419_)
                        && !s.m_61143_(LeavesBlock.f_54419_)) leaves = true;
            }
            for (int dx = -1; dx <= 1; dx++)
                for (int dy = 0; dy <= 1; dy++)
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos nb = at.m_7918_(dx, dy, dz);
                        if (Math.abs(nb.m_123341_() - start.m_123341_()) > SPREAD
                                || Math.abs(nb.m_123343_() - start.m_123343_()) > SPREAD) continue;
                        // seen.add marks every position tried, log or not, so each block is looked
                        // up at most once per walk.
                        if (seen.add(nb) && level.m_8055_(nb).m_204336_(BlockTags.f_13106_))
                            open.add(nb);
                    }
            BlockPos down = at.m_7495_();
            if (seen.add(down) && level.m_8055_(down).m_204336_(BlockTags.f_13106_))
                open.add(down);
        }
        // The whole leafless group is remembered, so findTree does not walk it again each tick.
        if (!leaves) { notTrees.addAll(logs); return null; }
        return logs;
    }

    /**
     * Shows the number of remembered logs, or nothing while the list is empty.
     */
    @Override
    public String suffix() { return tree.isEmpty() ? null : String.valueOf(tree.size()); }
}
