package com.sellavia.havoc.features.util;

import com.sellavia.havoc.platform.Mc;

import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;

public final class Inv {
    public static final int OFFHAND_BUTTON = 40;

    private Inv() {
    }

    /** Only the player's own inventory menu, with an empty cursor, matches the packet slot numbers. */
    public static boolean canClick(LocalPlayer p) {
        if (p.f_36096_ != p.f_36095_ || !p.f_36095_.m_142621_().m_41619_()) {
            return false;
        }
        if (p.m_7500_()) {
            return false;
        }
        Screen screen = Mc.mc().f_91080_;
        return !(screen instanceof AbstractContainerScreen) || screen instanceof InventoryScreen;
    }

    public static int find(LocalPlayer p, Predicate<ItemStack> test) {
        for (int i = 0; i < 36; i++) {
            ItemStack s = p.m_150109_().m_8020_(i);
            if (!s.m_41619_() && test.test(s)) {
                return i;
            }
        }
        return -1;
    }

    public static int count(LocalPlayer p, Predicate<ItemStack> test) {
        int n = 0;
        for (int i = 0; i < 36; i++) {
            ItemStack s = p.m_150109_().m_8020_(i);
            if (!s.m_41619_() && test.test(s)) {
                n += s.m_41613_();
            }
        }
        return n;
    }

    public static int toHotbar(LocalPlayer p, Predicate<ItemStack> test) {
        int slot = Place.hotbar(p, test);
        if (slot >= 0) {
            return slot;
        }
        Minecraft mc = Mc.mc();
        if (mc.f_91072_ == null || p.f_36096_ != p.f_36095_ || !p.f_36095_.m_142621_().m_41619_()) {
            return -1;
        }
        Inventory inv = p.m_150109_();
        int from = -1;
        for (int i = 9; i < 36 && from < 0; i++) {
            ItemStack s = inv.m_8020_(i);
            if (!s.m_41619_() && test.test(s)) {
                from = i;
            }
        }
        if (from < 0) {
            return -1;
        }
        int to = 8;
        for (int i = 0; i < 9; i++) {
            if (inv.m_8020_(i).m_41619_()) {
                to = i;
                break;
            }
        }
        if (p.m_7500_()) {
            ItemStack a = inv.m_8020_(from).m_41777_();
            ItemStack b = inv.m_8020_(to).m_41777_();
            inv.m_6836_(to, a);
            inv.m_6836_(from, b);
            mc.f_91072_.m_105241_(a, Inv.menuSlot(to));
            mc.f_91072_.m_105241_(b, Inv.menuSlot(from));
            return to;
        }
        if (!canClick(p)) {
            return -1;
        }
        mc.f_91072_.m_171799_(p.f_36095_.f_38840_, Inv.menuSlot(from), to, ClickType.SWAP, p);
        return to;
    }

    public static boolean has(LocalPlayer p, Predicate<ItemStack> test) {
        return test.test(p.m_21206_()) || find(p, test) >= 0;
    }

    public static int menuSlot(int index) {
        return index < 9 ? 36 + index : index;
    }
}
