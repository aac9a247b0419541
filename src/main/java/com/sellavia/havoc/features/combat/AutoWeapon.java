package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * Switches to the best weapon in the hotbar just before each attack,
 * optionally switching back to the old slot afterwards.
 */
public final class AutoWeapon extends Module {

    private final ModeSetting pick = choice("Pick by", "Per hit or per second.",
            "Damage", "Damage", "DPS");
    private final BoolSetting switchBack = flag("Switch back",
            "Old slot after the fight.", false);

    private int previous = -1;
    private int chosen = -1;
    private int sinceHit;

    private static final int SWITCH_BACK_AFTER = 40;

    public AutoWeapon() {
        super("AutoWeapon", Category.COMBAT, "Picks your best weapon.");
    }

    @Override
    protected void onDisable() {
        chosen = -1;
        previous = -1;
    }

    /** Called just before an attack on {@code target}. */
    public void beforeAttack(Entity target) {
        LocalPlayer p = Mc.mc().f_91074_;
        if (p == null || p.m_6117_()) return;
        Inventory inv = p.m_150109_();
        MobType type = target instanceof LivingEntity le
                ? le.m_6336_() : MobType.f_21640_;

        int best = -1;
        // Beat the current weapon by a hair, so we do not flicker between
        // two swords of near-equal score.
        double bestScore = score(inv.m_36056_(), type) + 0.001;
        for (int i = 0; i < Inventory.m_36059_(); i++) {
            double s = score(inv.m_8020_(i), type);
            if (s > bestScore) {
                bestScore = s;
                best = i;
            }
        }
        sinceHit = 0;
        if (best < 0 || best == inv.f_35977_) return;

        if (previous < 0 || inv.f_35977_ != chosen) previous = inv.f_35977_;
        inv.f_35977_ = best;
        chosen = best;
    }

    @Override
    protected void onTick() {
        LocalPlayer p = Mc.mc().f_91074_;
        if (p == null || previous < 0) return;
        Inventory inv = p.m_150109_();
        if (inv.f_35977_ != chosen) {
            // The player picked something themselves; stop managing.
            previous = -1;
            chosen = -1;
            return;
        }
        if (!switchBack.on()) return;
        if (++sinceHit >= SWITCH_BACK_AFTER) {
            inv.f_35977_ = previous;
            previous = -1;
            chosen = -1;
        }
    }

    private double score(ItemStack stack, MobType type) {
        double damage = 1.0 + sum(stack, Attributes.f_22281_)
                + EnchantmentHelper.m_44833_(stack, type);
        if (pick.is("DPS")) {
            // Item attack speed modifiers are relative to a base of 4.
            damage *= Math.max(0.1, 4.0 + sum(stack, Attributes.f_22283_));
        }
        return damage;
    }

    private static double sum(ItemStack stack, Attribute attribute) {
        if (stack.m_41619_()) return 0;
        double total = 0;
        for (AttributeModifier m : stack.m_41638_(EquipmentSlot.MAINHAND)
                .get(attribute)) {
            if (m.m_22217_() == AttributeModifier.Operation.ADDITION)
                total += m.m_22218_();
        }
        return total;
    }

    @Override
    public String suffix() {
        return pick.get();
    }
}
