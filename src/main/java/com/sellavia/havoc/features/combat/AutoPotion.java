package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.Screens;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;

/** Throws healing or regeneration potions when health is low. */
public final class AutoPotion extends Module {

    private final NumberSetting health = num("Health",
            "Throw below this.", 6, 1, 10, 0.5, "\u2665");
    private final BoolSetting regen = flag("Regeneration",
            "Also regen potions.", false);

    private int cooldown;

    public AutoPotion() {
        super("AutoPotion", Category.COMBAT, "Throws potions when low.");
    }

    @Override protected void onEnable() { cooldown = 0; }

    @Override
    protected void onTick() {
        if (cooldown > 0) {
            cooldown--;
            return;
        }
        Minecraft mc = Mc.mc();
        LocalPlayer p = mc.f_91074_;
        if (p == null || mc.f_91072_ == null || !Screens.gameplay(mc)
                || !p.m_6084_() || p.m_7500_()
                || p.m_5833_())
            return;
        if (p.m_21223_() > health.value() * 2) return;
        if (p.m_6117_()) return;

        int slot = -1;
        for (int i = 0; i < 9; i++) {
            if (healing(p.m_150109_().m_8020_(i))) {
                slot = i;
                break;
            }
        }
        if (slot < 0) return;

        Inventory inv = p.m_150109_();
        int previous = inv.f_35977_;
        float pitch = p.m_146909_();

        // Look straight down while throwing, then restore slot and pitch.
        inv.f_35977_ = slot;
        p.m_146926_(90F);
        try {
            InteractionResult r =
                    mc.f_91072_.m_233721_(p, InteractionHand.MAIN_HAND);
            if (r.m_19080_())
                p.m_6674_(InteractionHand.MAIN_HAND);
        } finally {
            p.m_146926_(pitch);
            inv.f_35977_ = previous;
        }
        cooldown = ServerProtection.isActive() ? 20 : 8;
    }

    private boolean healing(ItemStack s) {
        if (!s.m_150930_(Items.f_42736_) && !s.m_150930_(Items.f_42739_)) return false;
        for (MobEffectInstance e : PotionUtils.m_43547_(s)) {
            var effect = e.m_19544_();
            if (effect == MobEffects.f_19601_
                    || (regen.on()
                    && effect == MobEffects.f_19605_)) {
                return true;
            }
        }
        return false;
    }

    @Override public boolean limitedByProtection() { return false; }
}
