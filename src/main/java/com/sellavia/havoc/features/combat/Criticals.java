package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Makes melee hits critical, either by sending a small fake hop before
 * the attack or by really jumping. Server protection forces the jump.
 */
public final class Criticals extends Module {

    private final ModeSetting mode = choice("Mode",
            "Packet: fake hop. Jump: real jump.",
            "Packet", "Packet", "Jump");

    public Criticals() {
        super("Criticals", Category.COMBAT, "Every hit is a critical.");
        protection("Jump mode only");
    }

    /** Called just before an attack on {@code target}. */
    public void beforeAttack(Entity target) {
        LocalPlayer p = Mc.mc().f_91074_;
        if (p == null || !(target instanceof LivingEntity)) return;
        // Only act from solid ground, where no crit would happen.
        if (!p.m_20096_() || p.m_20069_() || p.m_20077_() || p.m_6147_()
                || p.m_20159_() || p.m_150110_().f_35935_
                || p.m_21023_(MobEffects.f_19610_))
            return;
        if (mode.is("Jump") || ServerProtection.isActive()) {
            // Real jump, unless the jump key is already held.
            if (!p.f_108618_.f_108572_) p.m_6135_();
            return;
        }

        // Fake hop: report a position slightly up, then back, both
        // off the ground.
        double x = p.m_20185_(), y = p.m_20186_(), z = p.m_20189_();
        p.f_108617_.m_104955_(new ServerboundMovePlayerPacket.Pos(x, y + 0.0625, z, false));
        p.f_108617_.m_104955_(new ServerboundMovePlayerPacket.Pos(x, y, z, false));
    }

    @Override
    public boolean limitedByProtection() {
        return mode.is("Packet");
    }

    @Override
    public String suffix() {
        return ServerProtection.isActive() ? "Jump" : mode.get();
    }
}
