package com.sellavia.havoc.features.world;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.features.util.Miner;
import com.sellavia.havoc.features.util.Place;
import com.sellavia.havoc.platform.Mc;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** Harvests grown crops and plants the seeds back. */
public final class AutoFarm extends Module {

    private final BoolSetting replant =
            flag("Replant", "Plant seeds back.", true);

    /** Harvested spots on farmland, with the crop that stood there, oldest first. */
    private final Map<BlockPos, Block> spots = new LinkedHashMap<>();

    private BlockPos current;
    private int cooldown;
    /** Set once the missing seeds were reported, cleared when a seed is planted again. */
    private boolean warned;

    public AutoFarm() { super("AutoFarm", Category.WORLD, "Harvests and replants crops."); }

    @Override
    protected void onDisable() {
        spots.clear();
        current = null;
        warned = false;
        Miner.stop(this);
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        if (p == null || level == null || mc.f_91072_ == null) return;
        if (mc.f_91080_ != null) return;

        if (cooldown > 0) cooldown--;

        // Planting runs first and ends the tick once a seed is placed, as in TreeBot.
        if (replant.on() && cooldown == 0 && plant(p, level)) return;

        if (current != null && (!grown(level.m_8055_(current)) || !Miner.inReach(p, current)))
            current = null;
        if (current == null) current = nearest(p, level);
        if (current == null) {
            Miner.stop(this);
            return;
        }

        // The crop is read before mining, because it is what gets planted back.
        Block crop = level.m_8055_(current).m_60734_();
        if (Miner.mine(this, current)) {
            if (replant.on() && level.m_8055_(current.m_7495_()).m_60734_() instanceof FarmBlock)
                spots.put(current, crop);
            current = null;
        }
    }

    /** Plants a seed back on one harvested spot. */
    private boolean plant(LocalPlayer p, ClientLevel level) {
        var it = spots.entrySet().iterator();
        while (it.hasNext()) {
            var e = it.next();
            BlockPos pos = e.getKey();
            // Something else grew or was put there, or the farmland is gone.
            if (!level.m_8055_(pos).m_60795_()
                    || !(level.m_8055_(pos.m_7495_()).m_60734_() instanceof FarmBlock)) {
                it.remove();
                continue;
            }
            if (!Miner.inReach(p, pos)) continue;

            // The seed of the same crop first, any seed otherwise.
            Block crop = e.getValue();
            int slot = Place.hotbar(p, s -> seedOf(s) == crop);
            if (slot < 0) slot = Place.hotbar(p, s -> seedOf(s) != null);
            if (slot < 0) {
                it.remove();
                if (!warned) Notifications.warning("AutoFarm", "No seeds in the hotbar.");
                warned = true;
                continue;
            }

            BlockPos ground = pos.m_7495_();
            Place.click(p, new BlockHitResult(
                    Vec3.m_82512_(ground).m_82520_(0.0, 0.5, 0.0), Direction.UP, ground, false),
                    slot, true);
            it.remove();
            warned = false;
            cooldown = 2;
            return true;
        }
        return false;
    }

    /** The nearest fully grown crop in reach. */
    private static BlockPos nearest(LocalPlayer p, ClientLevel level) {
        int n = (int) Math.ceil(Place.reach(p));
        BlockPos c = BlockPos.m_274446_(p.m_146892_());
        Vec3 eye = p.m_146892_();
        BlockPos best = null;
        double bestD = Double.MAX_VALUE;
        for (int dy = -n; dy <= n; dy++)
            for (int dx = -n; dx <= n; dx++)
                for (int dz = -n; dz <= n; dz++) {
                    BlockPos b = c.m_7918_(dx, dy, dz);
                    if (!grown(level.m_8055_(b)) || !Miner.inReach(p, b)) continue;
                    double d = eye.m_82557_(Vec3.m_82512_(b));
                    if (d < bestD) { bestD = d; best = b; }
                }
        return best;
    }

    private static boolean grown(BlockState s) {
        return s.m_60734_() instanceof CropBlock crop && crop.m_52307_(s);
    }

    /** The crop a seed item plants, or null for anything else. */
    private static Block seedOf(ItemStack s) {
        return s.m_41720_() instanceof BlockItem b && b.m_40614_() instanceof CropBlock crop ? crop : null;
    }

    @Override
    public String suffix() { return spots.isEmpty() ? null : String.valueOf(spots.size()); }
}
