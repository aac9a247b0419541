package com.sellavia.havoc.features.misc;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;

/**
 * Twerk — rapidly toggles sneak. Each toggle is only network traffic (a press or a
 * release of the sneak key), so it rides {@link ServerboundPlayerCommandPacket}
 * rather than {@code setShiftKeyDown}: the local key state is left alone. It pauses
 * while you hold sneak yourself and leaves you released when it stops.
 */
public final class Twerk extends Module {

    private final NumberSetting delay = num("Delay", "Ticks per move.",
            2, 1, 10, 1, "ticks");

    private int wait;
    private boolean down;

    public Twerk() {
        super("Twerk", Category.MISC, "Sneaks up and down.");
    }

    @Override
    protected void onEnable() {
        wait = 0;
        down = false;
    }

    @Override
    protected void onTick() {
        LocalPlayer player = Mc.mc().f_91074_;
        // Skips while the player's own sneak check is true, so a toggle never fights the player's
        // own sneak.
        if (player == null || !player.m_6084_() || player.m_6144_()) return;

        // With Delay 2 a packet goes out every second tick, because wait counts up from 0 and
        // sends on reaching Delay.
        if (++wait < delay.intValue()) return;
        wait = 0;

        // down records the last state sent to the server, not the local key, which stays
        // untouched.
        down = !down;
        player.f_108617_.m_104955_(new ServerboundPlayerCommandPacket(
                player, down
                ? ServerboundPlayerCommandPacket.Action.PRESS_SHIFT_KEY
                : ServerboundPlayerCommandPacket.Action.RELEASE_SHIFT_KEY));
    }

    @Override
    protected void onDisable() {
        LocalPlayer player = Mc.mc().f_91074_;
        // A release is sent only if the last packet was a press, and not while the player sneaks.
        if (player != null && down && !player.m_6144_()) {
            player.f_108617_.m_104955_(new ServerboundPlayerCommandPacket(
                    player, ServerboundPlayerCommandPacket.Action.RELEASE_SHIFT_KEY));
        }
        down = false;
    }
}
