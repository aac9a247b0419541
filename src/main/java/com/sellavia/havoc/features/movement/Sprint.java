package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.features.util.MoveUtil;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;

public final class Sprint extends Module {

    private final ModeSetting mode =
            choice("Mode", "Omni sprints in every direction.", "Legit", "Legit", "Omni");

    public Sprint() {
        super("Sprint", Category.MOVEMENT, "Sprints for you.");
        protection("Forward only");
    }

    /** Whether Omni sprinting is in effect: enabled, in Omni mode and not under protection. */
    public boolean omni() {
        return isEnabled() && mode.is("Omni") && !ServerProtection.isActive();
    }

    @Override
    protected void onPreMove() {
        LocalPlayer player = Mc.mc().f_91074_;
        if (player == null || player.m_20142_()) {
            return;
        }
        if (canSprint(player)) {
            player.m_6858_(true);
        }
    }

    /** Whether the player can sprint right now. */
    private boolean canSprint(LocalPlayer player) {
        boolean keys = omni()
                ? Math.hypot(player.f_108618_.f_108567_, player.f_108618_.f_108566_) >= 0.8
                : player.f_108618_.f_108567_ >= 0.8F;
        if (!keys) {
            return false;
        }
        boolean food = player.m_36324_().m_38702_() > 6 || player.m_150110_().f_35936_;
        return food
                && !player.m_6117_()
                && !player.m_6144_()
                && !player.m_21023_(MobEffects.f_19610_)
                && !player.m_20159_()
                && !player.m_21255_()
                && !player.m_20069_()
                && !player.m_20077_()
                && (!player.f_19862_ || player.f_185931_);
    }

    /**
     * Pushes a sprint jump along the keys. Only runs while Omni is in effect, so under protection
     * you keep your own motion.
     */
    public void fixJump(LocalPlayer player) {
        if (!omni() || !player.m_20142_()) {
            return;
        }
        Vec3 dir = MoveUtil.direction(player);
        if (dir == null) {
            return;
        }
        double yaw = Math.toRadians(player.m_146908_());
        Vec3 velocity = player.m_20184_();
        final double boost = 0.2;
        double x = velocity.f_82479_ + Math.sin(yaw) * boost + dir.f_82479_ * boost;
        double z = velocity.f_82481_ - Math.cos(yaw) * boost + dir.f_82481_ * boost;
        player.m_20334_(x, velocity.f_82480_, z);
    }

    @Override
    public boolean limitedByProtection() {
        // Omni falls back to forward-only sprinting while protection is active.
        return mode.is("Omni");
    }

    @Override
    public String suffix() {
        return omni() ? "Omni" : "Legit";
    }
}
