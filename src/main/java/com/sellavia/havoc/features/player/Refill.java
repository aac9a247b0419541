package com.sellavia.havoc.features.player;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.features.util.Inv;
import com.sellavia.havoc.platform.Mc;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Refills a hotbar slot that just ran empty from a matching stack in the
 *  main inventory, one swap per tick, while no screen is open. */
public final class Refill extends Module {

    private final Item[] last = new Item[9];
    private LocalPlayer owner;

    public Refill() {
        super("Refill", Category.PLAYER, "Refills empty hotbar slots.");
    }

    @Override
    protected void onEnable() {
        Arrays.fill(last, null);
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91072_ == null) return;
        if (player != owner) {
            owner = player;
            Arrays.fill(last, null);
        }

        boolean act = mc.f_91080_ == null && player.m_6084_() && Inv.canClick(player);
        boolean clicked = false;

        for (int slot = 0; slot < 9; slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (stack.m_41619_() && act) {
                Item want = last[slot];
                if (want == null || clicked) continue;
                int from = findMain(player, want);
                if (from < 0) {
                    last[slot] = null;
                    continue;
                }
                mc.f_91072_.m_171799_(player.f_36095_.f_38840_,
                        Inv.menuSlot(from), slot, ClickType.SWAP, player);
                clicked = true;
            } else {
                last[slot] = stack.m_41619_() ? null : stack.m_41720_();
            }
        }
    }

    /** Slot of the biggest matching stack in the main grid, or -1 if none. */
    private static int findMain(LocalPlayer player, Item item) {
        int best = -1;
        int bestCount = 0;
        for (int slot = 9; slot < 36; slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (!stack.m_41619_() && stack.m_41720_() == item && stack.m_41613_() > bestCount) {
                best = slot;
                bestCount = stack.m_41613_();
            }
        }
        return best;
    }
}
