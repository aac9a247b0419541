package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.MoveUtil;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.world.phys.Vec3;

/**
 * Easier elytra flight. Boost speeds you up toward where you look, Control
 * steers like walking. Under server protection only Boost is used.
 */
public final class ElytraPlus extends Module {

    private static final double BOOST = 0.04;   // speed added per tick while boosting
    private static final double BRAKE = 0.94;   // speed kept per tick while braking
    private static final double HOVER_LIFT = 0.08; // hold height when you let go

    private final ModeSetting mode =
            choice("Mode", "How you steer.", "Boost", "Boost", "Control");
    private final NumberSetting speed = num("Speed", "Max speed, blocks per tick.", 1.5, 0.2, 5.0, 0.1);
    private final BoolSetting autoStart = flag("Auto start", "Opens while falling.", true);

    public ElytraPlus() {
        super("ElytraPlus", Category.MOVEMENT, "Easy elytra control.");
        protection("Boost mode only");
    }

    @Override public boolean limitedByProtection() { return mode.is("Control"); }

    private String activeMode() { return ServerProtection.isActive() ? "Boost" : mode.get(); }

    @Override public String suffix() { return activeMode(); }

    @Override protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        if (p == null || !autoStart.on() || mc.f_91080_ != null) return;
        if (p.m_20096_() || p.m_21255_() || p.m_150110_().f_35935_) return;
        if (p.m_20159_() || p.m_20069_()) return;
        if (p.m_20184_().f_82480_ >= 0) return;   // only open it while falling
        if (!mc.f_91066_.f_92089_.m_90857_()) return;  // Space opens it, like vanilla

        if (p.m_36319_()) {
            p.f_108617_.m_104955_(new ServerboundPlayerCommandPacket(
                    p, ServerboundPlayerCommandPacket.Action.START_FALL_FLYING));
        }
    }

    @Override protected void onPreMove() {
        LocalPlayer p = Mc.mc().f_91074_;
        if (p == null || !p.m_21255_()) return;
        if (activeMode().equals("Control")) control(p); else boost(p);
    }

    /** Accelerate toward the nose while forward is held, brake while back is held. */
    private void boost(LocalPlayer p) {
        Vec3 v = p.m_20184_();
        if (p.f_108618_.f_108567_ > 0) {
            Vec3 look = p.m_20154_();
            v = v.m_82549_(look.m_82490_(BOOST));
            double max = speed.value();
            if (v.m_82553_() > max) v = v.m_82541_().m_82490_(max);
        } else if (p.f_108618_.f_108567_ < 0) {
            v = v.m_82490_(BRAKE);
        }
        p.m_20256_(v);
    }

    /** Steer like you are walking. */
    private void control(LocalPlayer p) {
        double s = speed.value();
        Vec3 dir = MoveUtil.direction(p);
        double x = dir == null ? 0 : dir.f_82479_ * s;
        double z = dir == null ? 0 : dir.f_82481_ * s;

        double y = 0;
        if (p.f_108618_.f_108572_)      y += s * 0.6;   // climb
        if (p.f_108618_.f_108573_)      y -= s * 0.6;   // dive
        if (y == 0)                 y = HOVER_LIFT; // hold height

        p.m_20334_(x, y, z);
    }
}
