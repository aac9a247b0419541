package com.sellavia.havoc.features.misc;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.util.Mth;

/**
 * Tired — the head sags down onto your chest, briefly lifts back up, then sags
 * again, with a slight sway on yaw. Only the rotation sent to the server changes.
 */
public final class Tired extends Module {

    private static final int CYCLE = 70; // ticks for one sag + partial recovery
    private static final int SINK = 60;  // how long it takes to sag fully down
    private int tick;

    public Tired() {
        super("Tired", Category.MISC, "Looks sleepy.");
    }

    @Override
    protected void onEnable() {
        tick = 0;
    }

    @Override
    protected void onTick() {
        LocalPlayer player = Mc.mc().f_91074_;
        if (player == null || !player.m_6084_()) return;

        // Runs 1..69 then 0; the value never reaches CYCLE, so the first tick after enabling is 1.
        tick = (tick + 1) % CYCLE;

        // Pitch: ease down to +85 (head on chest), then partially lift back up.
        float pitch;
        if (tick < SINK) {
            float t = tick / (float) SINK;
            // Quadratic ease: tick 30 gives t=0.5 and pitch 21.25; tick 59 gives about 82.2.
            pitch = 85f * t * t;                   // ease-in drop
        } else {
            // At tick 60 the pitch snaps to -15, then climbs 1.5 per tick to -1.5 at tick 69
            // before wrapping to 0.
            pitch = -15f + (tick - SINK) * 1.5f;   // lazy rebound before sinking again
        }

        // A faint drowsy sway on yaw.
        float yaw = player.m_146908_() + Mth.m_14031_(tick * 0.15f) * 8f;

        player.f_108617_.m_104955_(new ServerboundMovePlayerPacket.Rot(yaw, pitch, player.m_20096_()));
    }

    @Override
    protected void onDisable() {
        HeadRoll.sendReal();
    }
}
