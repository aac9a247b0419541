package com.sellavia.havoc.features.misc;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.util.RandomSource;

/**
 * Sends a random rotation every tick.
 *
 * <p>Only a rotation packet is sent; the client's own view is left alone and the
 * ground state sent is the real one. On disable the real rotation is sent again.
 */
public final class Derp extends Module
{
    private final RandomSource random = RandomSource.m_216327_();

    public Derp()
    {
        super("Derp", Category.MISC, "Random head spins.");
    }

    @Override
    protected void onTick()
    {
        LocalPlayer p = Mc.mc().f_91074_;
        if (p == null || !p.m_6084_()) return;

        float yaw = p.m_146908_() + random.m_188501_() * 360.0F - 180.0F;
        float pitch = random.m_188501_() * 180.0F - 90.0F;

        // Rotation only; the local view does not change.
        p.f_108617_.m_104955_(
            new ServerboundMovePlayerPacket.Rot(yaw, pitch, p.m_20096_()));
    }

    @Override
    protected void onDisable()
    {
        // Resync the server to the real rotation.
        HeadRoll.sendReal();
    }
}
