package com.sellavia.havoc.features.player;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.DispenserMenu;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Moves items out of whatever storage you opened into your inventory.
 *
 * It never opens a container itself. It only drains the menu you have open, one quick-move click at a
 * time, and can close it when done.
 */
public final class ChestStealer extends Module {

    private final NumberSetting delay = num("Delay", "Time between items.", 80, 0, 500, 10, "ms");
    private final BoolSetting close = flag("Close when done",
            "When empty or inventory full.", true);
    private final BoolSetting modded = flag("Modded storage",
            "Iron Chests and other mod storage.", true);

    private AbstractContainerMenu menu;
    private boolean storage;
    private boolean done;
    private int openTicks;

    private int taken;

    public ChestStealer() {
        super("ChestStealer", Category.PLAYER, "Empties chests you open.");
        protection("Slower, uneven clicks");
    }

    private long next;

    @Override protected void onDisable() { menu = null; }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        if (p == null || mc.f_91072_ == null || !(mc.f_91080_ instanceof AbstractContainerScreen<?> screen)) {
            menu = null;
            return;
        }
        AbstractContainerMenu m = screen.m_6262_();
        if (m != menu) { // a new container: re-judge it, let the server menu finish sending
            menu = m;
            storage = isStorage(m, p);
            done = false;
            openTicks = 0;
            taken = 0;
            next = 0;
        }
        if (!storage || done || ++openTicks < 2 || m.m_182424_() == 0) return;

        // Wait until nothing is held on the cursor.
        if (!m.m_142621_().m_41619_()) return;

        long now = System.currentTimeMillis();
        if (next == 0 || now - next > gap() + 100) next = now;
        // Clicks that came due since the last tick, at most one per menu slot.
        int clicks = 0;
        while (next <= now && clicks < m.f_38839_.size()) {
            Slot s = nextSlot(m, p);
            if (s == null) { finish(p); return; }
            // QUICK_MOVE 0 = shift-click: the server resolves the destination, we never pick one.
            mc.f_91072_.m_171799_(m.f_38840_, s.f_40219_, 0, ClickType.QUICK_MOVE, p);
            taken++;
            clicks++;
            next += gap();
        }
    }

    private void finish(LocalPlayer p) {
        done = true;
        if (close.on() && taken > 0) p.m_6915_();
    }

    /** First non-empty slot of the container that quick-move can actually land in the inventory. */
    private static Slot nextSlot(AbstractContainerMenu m, LocalPlayer p) {
        Inventory inv = p.m_150109_();
        boolean freeSlot = inv.m_36062_() >= 0;
        for (Slot s : m.f_38839_) {
            if (s.f_40218_ == inv || !s.m_6657_() || !s.m_8010_(p)) continue;
            ItemStack stack = s.m_7993_();
            // A free slot takes anything; a full inventory only takes items that fit onto an existing stack.
            if (freeSlot || inv.m_36050_(stack) >= 0) return s;
        }
        return null;
    }

    private boolean isStorage(AbstractContainerMenu m, LocalPlayer p) {
        if (m instanceof ChestMenu
                || m instanceof ShulkerBoxMenu
                || m instanceof HopperMenu
                || m instanceof DispenserMenu) return true;
        // Other menus from mods count only if all their container slots are plain slots.
        if (!modded.on() || m.getClass().getName().startsWith("net.minecraft.")) return false;
        int plain = 0;
        for (Slot s : m.f_38839_) {
            if (s.f_40218_ == p.m_150109_()) continue; // the player's own half of the menu
            // Any special slot type means this is not plain storage.
            Class<?> c = s.getClass();
            if (c != Slot.class && c != SlotItemHandler.class) return false;
            plain++;
        }
        return plain >= MIN_MODDED_SLOTS;
    }

    private static final int MIN_MODDED_SLOTS = 9;

    private static final long PROTECTED_GAP = 150;

    @Override public String suffix() { return (long) ServerProtection.atLeast(delay.intValue(), PROTECTED_GAP) + "ms"; }

    private long gap() {
        long base = delay.intValue();
        if (!ServerProtection.isActive()) return base;
        return (long) (Math.max(base, PROTECTED_GAP) * (0.8 + ThreadLocalRandom.current().nextDouble() * 0.5));
    }
}
