package com.sellavia.havoc.features.util;

import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class Miner {
    private static Module owner;
    private static int idle;

    private Miner() {
    }

    public static boolean breakable(ClientLevel level, BlockPos pos) {
        BlockState s = level.m_8055_(pos);
        return !s.m_60795_() && !(s.m_60734_() instanceof LiquidBlock) && s.m_60800_(level, pos) >= 0f;
    }

    public static boolean inReach(LocalPlayer p, BlockPos pos) {
        double r = Place.reach(p);
        return p.m_146892_().m_82557_(Vec3.m_82512_(pos)) <= r * r;
    }

    /**
     * Drives the block break towards completion. Returns true once the block is gone. Re-aims
     * at the block centre on every call and marks the caller as the current owner.
     */
    public static boolean mine(Module who, BlockPos pos) {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        if (p == null || level == null || mc.f_91072_ == null) {
            return false;
        }
        if (level.m_8055_(pos).m_60795_()) {
            return true;
        }
        owner = who;
        idle = 0;
        Vec3 eye = p.m_146892_();
        Vec3 c = Vec3.m_82512_(pos);
        Direction face = Direction.m_122366_(eye.f_82479_ - c.f_82479_, eye.f_82480_ - c.f_82480_, eye.f_82481_ - c.f_82481_);
        Place.look(p, c);
        if (mc.f_91072_.m_105283_(pos, face)) {
            p.m_6674_(InteractionHand.MAIN_HAND);
        }
        return level.m_8055_(pos).m_60795_();
    }

    public static void stop(Module who) {
        if (owner != who) {
            return;
        }
        owner = null;
        Minecraft mc = Mc.mc();
        if (mc.f_91072_ != null && mc.f_91072_.m_105296_()) {
            mc.f_91072_.m_105276_();
        }
    }

    /** Releases ownership once the owner is disabled or has not mined for more than two ticks. */
    public static void tick() {
        if (owner == null) {
            return;
        }
        if (!owner.isEnabled() || ++idle > 2) {
            owner = null;
        }
    }

    public static boolean busy() {
        return owner != null;
    }
}
