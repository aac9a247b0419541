package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;

/**
 * Makes the player look sneaking. Packet mode sends the sneak command while
 * moving at full speed; Legit mode holds the sneak input.
 */
public final class Sneak extends Module {

    private final ModeSetting mode = choice("Mode",
            "Packet keeps full speed.", "Packet", "Packet", "Legit");

    private boolean sent;
    private boolean lastShift;
    private LocalPlayer owner;

    public Sneak() {
        super("Sneak", Category.MOVEMENT, "Always look sneaking.");
    }

    @Override
    protected void onEnable() {
        sent = false;
        LocalPlayer player = Mc.mc().f_91074_;
        lastShift = player != null && player.m_6144_();
    }

    @Override
    protected void onDisable() {
        // Takes back a sneak this module sent.
        LocalPlayer player = Mc.mc().f_91074_;
        if (sent && player != null && !player.m_6144_()) {
            player.f_108617_.m_104955_(new ServerboundPlayerCommandPacket(
                    player, ServerboundPlayerCommandPacket.Action.RELEASE_SHIFT_KEY));
        }
        sent = false;
    }

    @Override
    protected void onTick() {
        LocalPlayer player = Mc.mc().f_91074_;
        if (player == null) {
            return;
        }
        // A new player object has not seen this module's press.
        if (player != owner) {
            owner = player;
            sent = false;
        }
        boolean shift = player.m_6144_();
        if (!mode.is("Packet")) {
            // Legit lets the real key speak for itself; whatever this
            // module last sent still has to be taken back.
            if (sent && !shift) {
                player.f_108617_.m_104955_(new ServerboundPlayerCommandPacket(
                        player, ServerboundPlayerCommandPacket.Action.RELEASE_SHIFT_KEY));
            }
            sent = false;
            lastShift = shift;
            return;
        }
        // Releasing the real key sent a release, so the press has to be
        // sent again.
        if (lastShift && !shift) {
            sent = false;
        }
        lastShift = shift;
        // While the real key is down the game sends the sneak itself.
        if (!sent && !shift) {
            player.f_108617_.m_104955_(new ServerboundPlayerCommandPacket(
                    player, ServerboundPlayerCommandPacket.Action.PRESS_SHIFT_KEY));
            sent = true;
        } else if (shift) {
            sent = false;
        }
    }

    /**
     * Legit mode holds the sneak input, except while flying or riding.
     */
    @Override
    protected void onPreMove() {
        LocalPlayer player = Mc.mc().f_91074_;
        if (player == null || !mode.is("Legit")
                || player.m_150110_().f_35935_ || player.m_20159_()) {
            return;
        }
        player.f_108618_.f_108573_ = true;
    }

    @Override
    public String suffix() {
        return mode.get();
    }
}
