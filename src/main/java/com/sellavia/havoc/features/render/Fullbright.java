package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Lights everything up, either through gamma or through a client-side Night
 * Vision effect.
 */
public final class Fullbright extends Module {

   private static final int EFFECT_TICKS = 1_200;

   private final ModeSetting mode = choice("Mode", "Gamma or the Night Vision effect.", "Gamma", "Gamma",
            "Night Vision");

   public Fullbright() {
      super("Fullbright", Category.RENDER,
               "See in the dark.");
      mode.onChange(v -> {
         if (isEnabled() && !mode.is("Night Vision"))
            removeEffect();
      });
   }

   /**
    * Whether gamma should be maxed out.
    */
   public boolean gamma() {
      return isEnabled() && mode.is("Gamma");
   }

   @Override
   protected void onTick() {
      if (!mode.is("Night Vision"))
         return;
      LocalPlayer p = Mc.mc().f_91074_;
      if (p == null)
         return;
      MobEffectInstance cur = p.m_21124_(MobEffects.f_19611_);
      if (cur == null || (ours(cur) && cur.m_19557_() < EFFECT_TICKS - 400)) {
         p.m_7292_(new MobEffectInstance(MobEffects.f_19611_, EFFECT_TICKS, 0, false, false, false));
      }
   }

   @Override
   protected void onDisable() {
      removeEffect();
   }

   private static void removeEffect() {
      LocalPlayer p = Mc.mc().f_91074_;
      if (p == null)
         return;
      MobEffectInstance cur = p.m_21124_(MobEffects.f_19611_);
      if (cur != null && ours(cur))
         p.m_21195_(MobEffects.f_19611_);
   }

   /**
    * Whether the effect looks like the one this module applies.
    */
   private static boolean ours(MobEffectInstance e) {
      return !e.m_19572_() && !e.m_19575_() && !e.m_19571_() && e.m_19557_() <= EFFECT_TICKS;
   }

   @Override
   public String suffix() {
      return mode.get();
   }
}
