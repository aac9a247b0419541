package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.Inv;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Items;

/** Keeps a totem of undying in the off hand. */
public final class AutoTotem extends Module {

    private final NumberSetting delay = num("Delay",
            "Wait before moving a totem.", 0, 0, 10, 1, "t");

    private int waited;

    public AutoTotem() {
        super("AutoTotem", Category.COMBAT,
                "Keeps a totem in your off hand.");
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        if (p == null || mc.f_91072_ == null) return;

        if (p.m_21206_().m_150930_(Items.f_42747_)) {
            waited = 0;
            return;
        }
        if (!Inv.canClick(p)) return;

        if (waited < delay.intValue()) {
            waited++;
            return;
        }
        int slot = Inv.find(p, s -> s.m_150930_(Items.f_42747_));
        if (slot < 0) return;
        // Button 40 swaps the clicked slot with the off hand.
        mc.f_91072_.m_171799_(
                p.f_36095_.f_38840_, Inv.menuSlot(slot),
                Inv.OFFHAND_BUTTON, ClickType.SWAP, p);
        waited = 0;
    }

    @Override
    public String suffix() {
        LocalPlayer p = Mc.mc().f_91074_;
        if (p == null) return null;
        return String.valueOf(Inv.count(p, s -> s.m_150930_(Items.f_42747_))
                + (p.m_21206_().m_150930_(Items.f_42747_) ? 1 : 0));
    }
}
