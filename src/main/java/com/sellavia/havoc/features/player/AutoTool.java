package com.sellavia.havoc.features.player;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.mixin.MultiPlayerGameModeAccessor;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Picks the best hotbar tool for what you are breaking, and optionally selects the old slot again once
 * mining stops.
 */
public final class AutoTool extends Module {

    private final BoolSetting switchBack = flag("Switch back",
            "Old slot after mining.", true);
    private final BoolSetting saveTools = flag("Save tools",
            "Skip almost broken tools.", true);

    private int previous = -1;
    private int chosen = -1;
    private int idle;

    public AutoTool() {
        super("AutoTool", Category.PLAYER, "Picks the right tool.");
    }

    @Override protected void onDisable() { chosen = previous = -1; }

    /** Selects the best tool for the block at pos before it is mined. */
    public void beforeMining(BlockPos pos) {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        if (p == null || mc.f_91073_ == null || mc.f_91072_ == null) return;
        if (p.m_150110_().f_35937_) return; // creative breaks everything at once

        BlockState state = mc.f_91073_.m_8055_(pos);
        if (state.m_60795_() || state.m_60800_(mc.f_91073_, pos) <= 0) return;

        idle = 0;
        Inventory inv = p.m_150109_();
        int best = -1;
        double bestScore = score(inv.m_36056_(), state) + 0.001; // current hand wins ties: less swapping
        for (int i = 0; i < Inventory.m_36059_(); i++) {
            double s = score(inv.m_8020_(i), state);
            if (s > bestScore) {
                bestScore = s;
                best = i;
            }
        }
        if (best < 0 || best == inv.f_35977_) return;

        if (previous < 0 || inv.f_35977_ != chosen) previous = inv.f_35977_;
        inv.f_35977_ = best;
        chosen = best;
        // Send the slot change right away so the first swing already uses the new tool.
        ((MultiPlayerGameModeAccessor) mc.f_91072_).havoc$syncSlot();
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        if (p == null || mc.f_91072_ == null || previous < 0) return;
        Inventory inv = p.m_150109_();
        if (inv.f_35977_ != chosen) {
            // The player scrolled mid-mine: their choice wins, the saved slot is forgotten.
            previous = chosen = -1;
            return;
        }
        if (mc.f_91072_.m_105296_()) {
            idle = 0;
            return;
        }
        // Return the slot after a few ticks without mining.
        if (switchBack.on() && ++idle >= 6) {
            inv.f_35977_ = previous;
            chosen = previous = -1;
        }
    }

    private double score(ItemStack stack, BlockState state) {
        if (saveTools.on() && stack.m_41763_() && stack.m_41776_() - stack.m_41773_() <= 3) {
            return -1; // about to break: skip it
        }
        double speed = stack.m_41691_(state); // 1.0 means the tool does not help this block
        if (speed > 1.0) {
            int eff = EnchantmentHelper.m_44843_(Enchantments.f_44984_, stack);
            if (eff > 0) speed += eff * eff + 1;
        }
        // The block needs the right tool for drops: rank tools that are not right for it much lower.
        if (state.m_60834_() && !stack.m_41735_(state)) speed *= 0.3;
        return speed;
    }
}
