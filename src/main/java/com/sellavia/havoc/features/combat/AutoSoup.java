package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.Inv;
import com.sellavia.havoc.features.util.Keys;
import com.sellavia.havoc.features.util.Screens;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Eats soup from the hotbar when low. */
public final class AutoSoup extends Module {

    private final NumberSetting health = num("Health",
            "Eat below this.", 7, 1, 10, 0.5, "\u2665");
    private final BoolSetting dropBowls = flag("Drop bowls",
            "Throws empty bowls.", true);
    private final BoolSetting refill = flag("Refill",
            "Moves soup to hotbar.", true);

    private int cooldown;
    private boolean eating;
    private int previous = -1;

    public AutoSoup() {
        super("AutoSoup", Category.COMBAT, "Eats soup when low.");
    }

    @Override protected void onDisable() { stop(Mc.mc()); }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        if (p == null || mc.f_91072_ == null) {
            eating = false;
            previous = -1;
            return;
        }
        if (eating) {
            // Keep the use key held until the soup is finished.
            if (p.m_6117_() && mc.f_91080_ == null) {
                mc.f_91066_.f_92095_.m_7249_(true);
                return;
            }
            stop(mc);
        }
        if (cooldown > 0) {
            cooldown--;
            return;
        }
        if (!Screens.gameplay(mc) || !p.m_6084_()
                || p.m_7500_() || p.m_5833_()
                || p.m_6117_())
            return;

        Inventory inv = p.m_150109_();

        if (p.m_21223_() <= health.value() * 2) {
            int slot = -1;
            for (int i = 0; i < 9; i++) {
                if (soup(inv.m_8020_(i))) {
                    slot = i;
                    break;
                }
            }
            if (slot >= 0) {
                if (previous < 0) previous = inv.f_35977_;
                inv.f_35977_ = slot;
                mc.f_91072_.m_233721_(p, InteractionHand.MAIN_HAND);
                if (p.m_6117_()) {
                    eating = true;
                    mc.f_91066_.f_92095_.m_7249_(true);
                } else {
                    inv.f_35977_ = previous;
                    previous = -1;
                }
                cooldown = 3;
                return;
            }
        }

        if (!Inv.canClick(p)) return;

        if (dropBowls.on()) {
            for (int i = 0; i < 9; i++) {
                if (inv.m_8020_(i).m_150930_(Items.f_42399_)) {
                    mc.f_91072_.m_171799_(
                            p.f_36095_.f_38840_, Inv.menuSlot(i),
                            1, ClickType.THROW, p);
                    cooldown = 2;
                    return;
                }
            }
        }

        if (refill.on()) refill(mc, p, inv);
    }

    /** Swaps soup from the main inventory into an empty hotbar slot. */
    private void refill(Minecraft mc, LocalPlayer p, Inventory inv) {
        int free = -1;
        for (int i = 0; i < 9; i++) {
            if (soup(inv.m_8020_(i))) return;
            if (free < 0 && inv.m_8020_(i).m_41619_()) free = i;
        }
        if (free < 0) return;
        for (int i = 9; i < 36; i++) {
            if (soup(inv.m_8020_(i))) {
                mc.f_91072_.m_171799_(
                        p.f_36095_.f_38840_, i, free,
                        ClickType.SWAP, p);
                cooldown = 2;
                return;
            }
        }
    }

    private void stop(Minecraft mc) {
        if (eating) Keys.release(mc.f_91066_.f_92095_);
        eating = false;
        LocalPlayer p = mc.f_91074_;
        if (p != null && previous >= 0)
            p.m_150109_().f_35977_ = previous;
        previous = -1;
    }

    private static boolean soup(ItemStack s) {
        return s.m_150930_(Items.f_42400_) || s.m_150930_(Items.f_42699_)
                || s.m_150930_(Items.f_42734_);
    }
}
