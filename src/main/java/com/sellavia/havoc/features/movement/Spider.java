package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.MoveUtil;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

public final class Spider extends Module {

    /** The fastest a real ladder climbs, in blocks per tick. */
    private static final double LADDER = 0.2;

    private final NumberSetting speed =
            num("Speed", "Climbing speed.", 0.2, 0.1, 1.0, 0.05);

    public Spider() {
        super("Spider", Category.MOVEMENT, "Climb up walls.");
        protection("Ladder speed");
    }

    @Override
    public boolean limitedByProtection() {
        return speed.value() > LADDER;
    }

    @Override
    protected void onPreMove() {
        LocalPlayer player = Mc.mc().f_91074_;
        if (player == null
                || !player.f_19862_
                || !MoveUtil.moving(player)
                || player.m_150110_().f_35935_) {
            return;
        }
        Vec3 velocity = player.m_20184_();
        final double climb = ServerProtection.cap(speed.value(), LADDER);
        if (velocity.f_82480_ < climb) {
            player.m_20334_(velocity.f_82479_, climb, velocity.f_82481_);
        }
        player.f_19789_ = 0f;
    }
}
