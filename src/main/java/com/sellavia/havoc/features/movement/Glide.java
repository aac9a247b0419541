package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.FallGuard;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

/** Falls at a fixed slow speed. */
public final class Glide extends Module {

    private final NumberSetting fallSpeed =
            num("Fall speed", "Lower = slower.", 0.1, 0.02, 0.5, 0.01);
    private final BoolSetting sneakDrop = flag("Sneak to drop", "Sneak falls normally.", true);
    private final BoolSetting noFall = flag("No fall damage", "Safe landing.", true);

    public Glide() { super("Glide", Category.MOVEMENT, "Fall slowly."); }

    @Override protected void onPreMove() {
        LocalPlayer p = Mc.mc().f_91074_;
        if (p == null || p.m_20096_() || p.m_20069_() || p.m_20077_() || p.m_20159_()
                || p.m_150110_().f_35935_ || p.m_21255_() || p.m_6147_()) return;
        if (sneakDrop.on() && p.f_108618_.f_108573_) return;

        if (noFall.on()) FallGuard.arm();

        Vec3 v = p.m_20184_();
        double limit = -fallSpeed.value();
        if (v.f_82480_ < limit) p.m_20334_(v.f_82479_, limit, v.f_82481_);
    }
}
