package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

/** Climbs ladders and vines fast. */
public final class FastLadder extends Module {

    // Vanilla's own climb speed is 0.2 blocks per tick.
    private static final double SAFE = 0.2;

    private final NumberSetting speed = num("Speed", "Blocks per tick.", 0.3, 0.15, 1.0, 0.05);

    public FastLadder() {
        super("FastLadder", Category.MOVEMENT, "Climb ladders fast.");
        protection("Slower");
    }

    @Override public boolean limitedByProtection() { return speed.value() > SAFE; }

    @Override protected void onPreMove() {
        LocalPlayer p = Mc.mc().f_91074_;
        if (p == null || !p.m_6147_() || p.m_150110_().f_35935_ || p.m_20159_()) return;
        if (!p.f_19862_ && !p.f_108618_.f_108572_) return;             // not climbing
        if (p.f_108618_.f_108573_) return;                             // sneaking
        Vec3 v = p.m_20184_();
        double up = ServerProtection.cap(speed.value(), SAFE);
        if (v.f_82480_ < up) p.m_20334_(v.f_82479_, up, v.f_82481_);
    }
}
