package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.MoveUtil;
import com.sellavia.havoc.platform.Mc;

import java.util.Locale;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class Step extends Module {

    private static final float VANILLA = 0.6f;

    private final NumberSetting height =
            num("Height", "Step height in blocks.", 1.0, 0.5, 3.0, 0.5);

    public Step() {
        super("Step", Category.MOVEMENT, "Walk up blocks without jumping.");
        protection("Jumps up instead");
    }

    @Override
    protected void onPreMove() {
        LocalPlayer player = Mc.mc().f_91074_;
        if (player == null) {
            return;
        }
        if (ServerProtection.isActive()) {
            // Keep the vanilla step height and jump up ledges instead.
            if (player.m_274421_() != VANILLA) {
                player.m_274367_(VANILLA);
            }
            jumpUpStep(player);
            return;
        }
        // Sneaking keeps the vanilla step height.
        float target = player.m_6144_() ? VANILLA : Math.max(VANILLA, height.floatValue());
        if (player.m_274421_() != target) {
            player.m_274367_(target);
        }
    }

    /**
     * Jumps when the block ahead is higher than a vanilla step and there is room on top of it.
     */
    private static void jumpUpStep(LocalPlayer player) {
        if (!player.m_20096_()
                || player.m_6144_()
                || player.f_108618_.f_108572_
                || !MoveUtil.normalPhysics(player)) {
            return;
        }
        Vec3 dir = MoveUtil.direction(player);
        if (dir == null) {
            return;
        }
        // The player's box moved a quarter block ahead in the moving direction.
        AABB ahead = player.m_20191_().m_82386_(dir.f_82479_ * 0.25, 0, dir.f_82481_ * 0.25);
        boolean blockedAtFeet = !player.m_9236_().m_45756_(player, ahead.m_82386_(0, VANILLA, 0));
        boolean clearAboveStep = player.m_9236_().m_45756_(player, ahead.m_82386_(0, 1.0001, 0));
        if (blockedAtFeet && clearAboveStep) {
            player.m_6135_();
        }
    }

    @Override
    protected void onDisable() {
        LocalPlayer player = Mc.mc().f_91074_;
        if (player != null) {
            player.m_274367_(VANILLA);
        }
    }

    @Override
    public String suffix() {
        if (ServerProtection.isActive()) {
            return "Jump";
        }
        return String.format(Locale.ROOT, "%.1f", height.value());
    }
}
