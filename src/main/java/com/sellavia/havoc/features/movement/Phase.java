package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.Screens;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.world.phys.AABB;

/**
 * Clips through floors and ceilings: one ground report at the current spot
 * followed by a packet at the arrival, with the local player moved to match.
 *
 * <p>The arrival is the nearest free spot with a floor under it and no
 * liquid, searched up to Distance blocks up or down.
 */
public final class Phase extends Module {

    private final NumberSetting distance =
            num("Distance", "Furthest clip.", 10.0, 2.0, 10.0, 1.0, "blocks");

    private final BoolSetting up =
            flag("Up", "Jump under a ceiling.", true);

    private final BoolSetting down =
            flag("Down", "Sneak to drop through.", true);

    /** Last-seen key states to detect a fresh press each tick. */
    private boolean lastJump;
    private boolean lastSneak;
    private int cooldown;

    public Phase() {
        super("Phase", Category.MOVEMENT,
                "Clips through floors and ceilings.");
        protection("Off");
    }

    @Override
    protected void onEnable() {
        Minecraft mc = Mc.mc();
        lastJump = mc.f_91066_.f_92089_.m_90857_();
        lastSneak = mc.f_91066_.f_92090_.m_90857_();
        cooldown = 0;
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer player = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        boolean jump = mc.f_91066_.f_92089_.m_90857_();
        boolean sneak = mc.f_91066_.f_92090_.m_90857_();
        boolean jumpPressed = jump && !lastJump;
        boolean sneakPressed = sneak && !lastSneak;
        lastJump = jump;
        lastSneak = sneak;
        if (cooldown > 0) {
            cooldown--;
        }
        // Off under protection.
        if (ServerProtection.isActive()
                || player == null || level == null
                || !Screens.gameplay(mc) || cooldown > 0) {
            return;
        }
        if (!player.m_6084_() || player.m_5833_()
                || player.m_20159_() || player.m_21255_()) {
            return;
        }
        AABB box = player.m_20191_();
        if (up.on() && jumpPressed
                && !level.m_45756_(player, box.m_82386_(0.0, 1.0, 0.0))) {
            clip(level, player, box, 1);
        } else if (down.on() && sneakPressed && player.m_20096_()) {
            clip(level, player, box, -1);
        }
    }

    /** Finds a floor within Distance along the step column and teleports. */
    private void clip(ClientLevel level, LocalPlayer player,
                      AABB box, int direction) {
        double baseY = Math.floor(player.m_20186_() + 1.0E-4);
        int distanceLimit = distance.intValue();
        for (int i = 1; i <= distanceLimit; i++) {
            double testY = baseY + i * direction;
            AABB offset = box.m_82386_(0.0, testY - player.m_20186_(), 0.0);
            if (!level.m_45756_(player, offset)) {
                continue;
            }
            AABB below = offset.m_82386_(0.0, -0.2, 0.0);
            if (level.m_45756_(player, below)
                    || level.m_46855_(offset)) {
                continue;
            }
            double x = player.m_20185_();
            double y = testY;
            double z = player.m_20189_();
            player.f_108617_.m_104955_(
                    new ServerboundMovePlayerPacket.StatusOnly(true));
            player.f_108617_.m_104955_(
                    new ServerboundMovePlayerPacket.Pos(x, y, z, true));
            player.m_6034_(x, y, z);
            player.m_20334_(
                    player.m_20184_().f_82479_, 0.0,
                    player.m_20184_().f_82481_);
            player.m_183634_();
            cooldown = 5;
            return;
        }
    }

    @Override
    public String suffix() {
        return ServerProtection.isActive() ? "Off" : null;
    }
}
