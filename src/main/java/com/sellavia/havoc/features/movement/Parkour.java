package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.features.util.MoveUtil;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Jumps when the player is about to walk off an edge.
 */
public final class Parkour extends Module {

    private final BoolSetting sprintOnly =
            flag("Sprint only", "Only while sprinting.", false);

    public Parkour() {
        super("Parkour", Category.MOVEMENT, "Jump at edges.");
    }

    @Override
    protected void onPreMove() {
        LocalPlayer player = Mc.mc().f_91074_;
        if (player == null || !player.m_20096_() || player.f_108618_.f_108572_
                || player.f_108618_.f_108573_ || !MoveUtil.moving(player)) {
            return;
        }
        if (!MoveUtil.normalPhysics(player)
                || (sprintOnly.on() && !player.m_20142_())) {
            return;
        }
        // No ground under the next step means an edge.
        Vec3 v = player.m_20184_();
        AABB ahead = player.m_20191_()
                .m_82386_(v.f_82479_, -0.5, v.f_82481_).m_82377_(-0.001, 0.0, -0.001);
        if (player.m_9236_().m_45756_(player, ahead)) {
            player.f_108618_.f_108572_ = true;
        }
    }
}
