package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.mixin.MinecraftAccessor;
import com.sellavia.havoc.platform.Mc;

import java.util.Random;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.HitResult;

/**
 * Clicks for you.
 *
 * <p>The clicks go through the game's own attack and use-item methods.
 * Randomization varies the click rate.
 */
public final class AutoClicker extends Module {

    /** Highest click rate while server protection is active. */
    private static final double PROTECTED_CPS = 12;

    private final ModeSetting button = choice("Button", "Mouse button.", "Left", "Left", "Right");
    private final NumberSetting cps = num("CPS", "Clicks per second.", 10, 1, 20, 1);
    private final BoolSetting randomize = flag("Randomize", "Small random speed changes.", true);
    private final BoolSetting hold = flag("Only while holding", "Only while the button is held.", true);

    private final Random random = new Random();
    private double budget;

    public AutoClicker() {
        super("AutoClicker", Category.COMBAT, "Clicks for you.");
        protection("Max 12 CPS, random");
    }

    @Override
    protected void onDisable() {
        budget = 0;
    }

    @Override
    protected void onTick() {
        Minecraft mc = Mc.mc();
        if (mc.f_91074_ == null || mc.f_91072_ == null || mc.f_91080_ != null) {
            budget = 0;
            return;
        }
        boolean left = button.is("Left");
        KeyMapping key = left ? mc.f_91066_.f_92096_ : mc.f_91066_.f_92095_;
        if (hold.on() && !key.m_90857_()) {
            budget = 0;
            return;
        }
        double rate = ServerProtection.cap(cps.value(), PROTECTED_CPS);
        // Vary the rate by up to 20% either way.
        if (randomize.on() || ServerProtection.isActive()) {
            rate *= 0.8 + random.nextDouble() * 0.4;
        }
        // Spread clicks over the 20 ticks per second, with at most 3 saved up.
        budget = Math.min(budget + rate / 20, 3);
        MinecraftAccessor accessor = (MinecraftAccessor) mc;
        while (budget >= 1) {
            budget -= 1;
            if (left) {
                // Don't interrupt mining the block under the crosshair.
                if (mc.f_91077_ != null && mc.f_91077_.m_6662_() == HitResult.Type.BLOCK) {
                    return;
                }
                accessor.havoc$setMissTime(0);
                accessor.havoc$startAttack();
            } else {
                // Don't restart an item that is already in use.
                if (mc.f_91074_.m_6117_()) {
                    return;
                }
                accessor.havoc$startUseItem();
            }
        }
    }

    @Override
    public boolean limitedByProtection() {
        return cps.value() > PROTECTED_CPS || !randomize.on();
    }

    @Override
    public String suffix() {
        return (int) ServerProtection.cap(cps.value(), PROTECTED_CPS) + " CPS";
    }
}
