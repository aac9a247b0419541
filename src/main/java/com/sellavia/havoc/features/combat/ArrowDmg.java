package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;

/**
 * Deals extra damage with arrows (and tridents) by sprinting and sending a
 * flurry of position packets before release. More packets means a bigger boost.
 */
public final class ArrowDmg extends Module {

    /** Tiny Y offset for the alternating position packets. */
    private static final double STEP = 1E-9;

    private final NumberSetting strength = num("Strength", "More = harder hits.", 10, 1, 50, 1);
    private final BoolSetting tridents = flag("Tridents", "Also for tridents.", true);

    public ArrowDmg() {
        super("ArrowDMG", Category.COMBAT, "Arrows hit harder.");
        protection("Off");
    }

    /** Called just before a bow or trident is released. */
    public void beforeRelease(LocalPlayer player) {
        if (ServerProtection.isActive() || !player.m_6117_()) return;
        ItemStack stack = player.m_21211_();
        boolean bow = stack.m_41720_() instanceof BowItem && BowItem.m_40661_(player.m_21252_()) >= 0.1F;
        boolean trident = tridents.on() && stack.m_41720_() instanceof TridentItem && player.m_21252_() >= 10;
        if (!bow && !trident) return;

        ClientPacketListener connection = player.f_108617_;
        connection.m_104955_(new ServerboundPlayerCommandPacket(player,
                ServerboundPlayerCommandPacket.Action.START_SPRINTING));
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();
        for (int i = 0; i < strength.intValue(); i++) {
            connection.m_104955_(new ServerboundMovePlayerPacket.Pos(x, y, z, true));
            connection.m_104955_(new ServerboundMovePlayerPacket.Pos(x, y + STEP, z, false));
        }
        connection.m_104955_(new ServerboundMovePlayerPacket.Pos(x, y, z, true));
        if (!player.m_20142_()) {
            connection.m_104955_(new ServerboundPlayerCommandPacket(player,
                    ServerboundPlayerCommandPacket.Action.STOP_SPRINTING));
        }
    }

    @Override
    public String suffix() {
        return ServerProtection.isActive() ? "Off" : null;
    }
}
