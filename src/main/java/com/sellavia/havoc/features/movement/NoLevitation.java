package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.features.util.MoveUtil;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;

/**
 * Cancels the rise of the Levitation effect and leaves gravity in charge.
 */
public final class NoLevitation extends Module {

    /** Vertical drag applied each tick. */
    private static final double DRAG = 0.98;

    private final BoolSetting jumpRise =
            flag("Rise on jump", "Hold jump to float up.", true);

    private boolean pulled;
    private double pull;

    public NoLevitation() {
        super("NoLevitation", Category.MOVEMENT, "Shulkers can't lift you.");
    }

    @Override
    protected void onEnable() {
        pulled = false;
    }

    @Override
    protected void onPreMove() {
        LocalPlayer player = Mc.mc().f_91074_;
        if (player == null) {
            return;
        }
        // Undoes last tick's levitation push and applies gravity instead,
        // the lighter one while Slow Falling holds a falling player.
        if (pulled) {
            Vec3 v = player.m_20184_();
            double stored = (v.f_82480_ / DRAG - 0.2 * pull) / 0.8;
            double gravity = stored <= 0.0
                    && player.m_21023_(MobEffects.f_19591_) ? 0.01 : 0.08;
            player.m_20334_(v.f_82479_, (stored - gravity) * DRAG, v.f_82481_);
        }
        MobEffectInstance rising =
                player.m_21124_(MobEffects.f_19620_);
        pulled = rising != null && MoveUtil.normalPhysics(player)
                // Holding jump lets the effect lift the player.
                && (!jumpRise.on() || !player.f_108618_.f_108572_);
        if (pulled) {
            pull = 0.05 * (rising.m_19564_() + 1);
        }
    }
}
