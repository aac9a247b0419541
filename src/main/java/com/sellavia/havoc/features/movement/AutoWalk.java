package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.client.event.MovementInputUpdateEvent;

/** Walks by itself. */
public final class AutoWalk extends Module {

    public AutoWalk() { super("AutoWalk", Category.MOVEMENT, "Walks by itself."); }

    public void onInput(MovementInputUpdateEvent event) {
        LocalPlayer p = Mc.mc().f_91074_;
        if (event.getEntity() != p || p == null) return;

        Input in = event.getInput();
        if (in.f_108568_) return;            // real input wins
        in.f_108568_ = true;

        // While sneaking, step at sneak speed like vanilla does.
        float step = in.f_108573_ ? Mth.m_14036_(0.3F + EnchantmentHelper.m_220302_(p), 0, 1) : 1;
        in.f_108567_ += step;
    }
}
