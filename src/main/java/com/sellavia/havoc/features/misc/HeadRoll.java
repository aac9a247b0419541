/*
 * Sends a rotation packet every tick with the current yaw and a pitch taken from a growing phase,
 * without changing the client's own view. Turning the module off sends the player's real rotation
 * once more, so the server is told the actual view again.
 */
package com.sellavia.havoc.features.misc;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.util.Mth;

/** Nods your head up and down by sending rotations to the server. */
public final class HeadRoll extends Module {
    private final NumberSetting speed = num("Speed", "Nod speed.", 1, 0.5, 3, 0.1, "x");
    private float phase;

    public HeadRoll() { super("HeadRoll", Category.MISC, "Nods your head."); }

    /**
     * Every enable starts the nod from phase 0.
     */
    @Override protected void onEnable() { phase = 0; }

    @Override
    protected void onTick() {
        LocalPlayer p = Mc.mc().f_91074_;
        if (p == null || !p.m_6084_()) return;
        // At Speed 1 the phase grows by 0.6 per tick; at Speed 3 it grows by 1.8.
        phase += 0.6f * speed.floatValue();
        float pitch = Mth.m_14031_(phase) * 80.0f;
        p.f_108617_.m_104955_(new ServerboundMovePlayerPacket.Rot(p.m_146908_(), pitch, p.m_20096_()));
    }

    @Override protected void onDisable() { sendReal(); }

    /**
     * Sends p.m_146908_() and p.m_146909_() as they stand, undoing the last nodded pitch on the
     * server side.
     */
    static void sendReal() {
        LocalPlayer p = Mc.mc().f_91074_;
        if (p != null) p.f_108617_.m_104955_(new ServerboundMovePlayerPacket.Rot(
                p.m_146908_(), p.m_146909_(), p.m_20096_()));
    }
}
