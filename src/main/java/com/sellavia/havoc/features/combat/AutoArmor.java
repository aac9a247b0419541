package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.Inv;
import com.sellavia.havoc.features.util.MoveUtil;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * Keeps the best armor piece in every slot. Every change is a real inventory
 * click, one move per delay.
 */
public final class AutoArmor extends Module {

    private static final EquipmentSlot[] SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    private final NumberSetting delay = num("Delay", "Ticks between armor swaps.", 2, 0, 10, 1, "t");

    private int cooldown;

    public AutoArmor() {
        super("AutoArmor", Category.COMBAT, "Wears your best armor.");
        protection("Only when standing still");
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91072_ == null) {
            return;
        }
        if (cooldown > 0) {
            cooldown--;
            return;
        }
        if (!Inv.canClick(player)) {
            return;
        }
        // With protection on, only swap while standing still on the ground.
        if (ServerProtection.isActive() && (MoveUtil.moving(player) || !player.m_20096_())) {
            return;
        }

        for (EquipmentSlot slot : SLOTS) {
            // Leave a worn elytra or a piece with Curse of Binding alone.
            ItemStack worn = player.m_6844_(slot);
            if (worn.m_150930_(Items.f_42741_) || EnchantmentHelper.m_44920_(worn)) {
                continue;
            }
            double best = score(worn, slot);
            int bestIndex = -1;
            for (int i = 0; i < 36; i++) {
                ItemStack stack = player.m_150109_().m_8020_(i);
                if (EnchantmentHelper.m_44920_(stack)) {
                    continue;
                }
                double s = score(stack, slot);
                if (s > best) {
                    best = s;
                    bestIndex = i;
                }
            }
            if (bestIndex < 0) {
                continue;
            }
            int id = player.f_36095_.f_38840_;
            int from = Inv.menuSlot(bestIndex);
            int armorSlot = 8 - slot.m_20749_();
            if (worn.m_41619_()) {
                mc.f_91072_.m_171799_(id, from, 0, ClickType.QUICK_MOVE, player);
            } else {
                // Swap with whatever is worn, put the worse piece back in the freed slot.
                mc.f_91072_.m_171799_(id, from, 0, ClickType.PICKUP, player);
                mc.f_91072_.m_171799_(id, armorSlot, 0, ClickType.PICKUP, player);
                mc.f_91072_.m_171799_(id, from, 0, ClickType.PICKUP, player);
            }
            cooldown = delay.intValue();
            return;
        }
    }

    private static double score(ItemStack stack, EquipmentSlot slot) {
        if (stack.m_41619_() || !(stack.m_41720_() instanceof ArmorItem armor) || armor.m_40402_() != slot) {
            return -1;
        }
        double s = armor.m_40404_() + 0.5 * armor.m_40405_()
                + EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack);
        // At equal protection, fresher armor is worth more.
        if (stack.m_41763_() && stack.m_41776_() > 0) {
            s += 0.01 * (1 - (double) stack.m_41773_() / stack.m_41776_());
        }
        return s;
    }
}
