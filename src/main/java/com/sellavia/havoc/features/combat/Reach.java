package com.sellavia.havoc.features.combat;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.ForgeMod;

/** Longer reach for hitting entities and using blocks. */
public final class Reach extends Module {

    /** Highest reach allowed while protection is on. */
    private static final double SAFE_MAX = 3.2;
    private static final double DEFAULT  = 4.0;

    private static final UUID ENTITY_ID = UUID.fromString("6f1d6a52-7c2e-4f43-9a51-5b0d6e0c1a01");
    private static final UUID BLOCK_ID  = UUID.fromString("6f1d6a52-7c2e-4f43-9a51-5b0d6e0c1a02");

    private final NumberSetting distance =
            num("Distance", "Your reach in blocks.", DEFAULT, 3.0, 6.0, 0.1);

    public Reach() {
        super("Reach", Category.COMBAT, "Hit and use from further away.");
        protection("Max " + SAFE_MAX + " blocks");
    }

    @Override protected void onTick() {
        LocalPlayer p = Mc.mc().f_91074_;
        if (p == null) return;
        double d = effective();
        apply(p, ForgeMod.ENTITY_REACH.get(), ENTITY_ID, d);
        // block reach follows entity reach, kept between 4.5 and 5.5 (4.5 under protection).
        apply(p, ForgeMod.BLOCK_REACH.get(), BLOCK_ID,
                ServerProtection.isActive() ? 4.5 : Math.min(5.5, Math.max(4.5, d + 1.5)));
    }

    @Override protected void onDisable() {
        LocalPlayer p = Mc.mc().f_91074_;
        if (p == null) return;
        remove(p, ForgeMod.ENTITY_REACH.get(), ENTITY_ID);
        remove(p, ForgeMod.BLOCK_REACH.get(), BLOCK_ID);
    }

    private static void apply(LocalPlayer p, Attribute attribute, UUID id, double target) {
        AttributeInstance inst = p.m_21051_(attribute);
        if (inst == null) return;
        // the modifier is added on top of the base value, so work out the addition that
        // lands on target.
        double amount = target - inst.m_22115_();

        AttributeModifier cur = inst.m_22111_(id);
        if (cur != null && Math.abs(cur.m_22218_() - amount) < 1.0e-6) return;
        if (cur != null) inst.m_22120_(id);
        inst.m_22118_(new AttributeModifier(id, "Havoc reach", amount,
                AttributeModifier.Operation.ADDITION));
    }

    private static void remove(LocalPlayer p, Attribute attribute, UUID id) {
        AttributeInstance inst = p.m_21051_(attribute);
        if (inst != null && inst.m_22111_(id) != null) inst.m_22120_(id);
    }

    private double effective() {
        return ServerProtection.cap(distance.value(), SAFE_MAX);
    }

    @Override public boolean limitedByProtection() { return distance.value() > SAFE_MAX; }

    @Override public String suffix() {
        return String.format(Locale.ROOT, "%.1f", effective());
    }
}
