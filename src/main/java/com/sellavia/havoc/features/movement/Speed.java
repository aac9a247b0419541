package com.sellavia.havoc.features.movement;

import com.sellavia.havoc.core.ServerProtection;
import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.ModeSetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.features.util.MoveUtil;
import com.sellavia.havoc.platform.Mc;

import java.util.UUID;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/** Faster horizontal movement. */
public final class Speed extends Module {

    private static final UUID ID =
            UUID.fromString("6f1d6a52-7c2e-4f43-9a51-5b0d6e0c1a03");

    private final ModeSetting mode = choice("Mode",
            "Strafe hops, On ground walks.",
            "Strafe", "Strafe", "On ground");

    private final NumberSetting multiplier = num("Multiplier",
            "Speed boost.", 1.4, 1.0, 3.0, 0.05, "x");

    private double strafeSpeed;

    public Speed() {
        super("Speed", Category.MOVEMENT, "Move faster.");
        protection("On ground, max 1.1x");
    }

    @Override
    protected void onDisable() {
        strafeSpeed = 0.0;
        LocalPlayer player = Mc.mc().f_91074_;
        if (player != null) {
            removeModifier(player);
        }
    }

    @Override
    protected void onPreMove() {
        LocalPlayer player = Mc.mc().f_91074_;
        if (player == null) {
            return;
        }
        if (!MoveUtil.normalPhysics(player)) {
            removeModifier(player);
            strafeSpeed = 0.0;
            return;
        }
        // On ground mode, and any mode under protection, raises the movement
        // speed attribute instead of hopping.
        if (mode.is("On ground") || ServerProtection.isActive()) {
            strafeSpeed = 0.0;
            applyModifier(player);
            return;
        }
        removeModifier(player);
        Vec3 dir = MoveUtil.direction(player);
        if (dir == null || player.m_6144_()) {
            strafeSpeed = 0.0;
            return;
        }
        double base = MoveUtil.baseSpeed(player);
        if (player.m_20096_()) {
            if (!player.f_108618_.f_108572_) {
                player.m_6135_();
            }
            strafeSpeed = base * boost();
        } else {
            // Speed decays in the air but never below walking speed.
            strafeSpeed = Math.max(base, strafeSpeed * 0.985);
        }
        MoveUtil.setHorizontal(player, dir, strafeSpeed);
    }

    private void applyModifier(LocalPlayer player) {
        AttributeInstance attribute =
                player.m_21051_(Attributes.f_22279_);
        if (attribute == null) {
            return;
        }
        double amount = boost() - 1.0;
        AttributeModifier current = attribute.m_22111_(ID);
        if (current != null
                && Math.abs(current.m_22218_() - amount) < 1.0e-6) {
            return;
        }
        if (current != null) {
            attribute.m_22120_(ID);
        }
        attribute.m_22118_(new AttributeModifier(
                ID, "Havoc speed", amount,
                AttributeModifier.Operation.MULTIPLY_TOTAL));
    }

    private static void removeModifier(LocalPlayer player) {
        AttributeInstance attribute =
                player.m_21051_(Attributes.f_22279_);
        if (attribute != null && attribute.m_22111_(ID) != null) {
            attribute.m_22120_(ID);
        }
    }

    /**
     * Factor that takes this module's speed modifier back out of the field
     * of view change. Returns {@code 1.0} when there is no modifier or no
     * walking speed.
     */
    public float fovCorrection(LocalPlayer player) {
        AttributeInstance attribute =
                player.m_21051_(Attributes.f_22279_);
        if (attribute == null) {
            return 1.0F;
        }
        AttributeModifier current = attribute.m_22111_(ID);
        float walk = player.m_150110_().m_35947_();
        if (current == null || walk == 0.0F) {
            return 1.0F;
        }
        double with = attribute.m_22135_();
        double without = with / (1.0 + current.m_22218_());
        return (float) ((without / walk + 1.0) / (with / walk + 1.0));
    }

    /** Capped at 1.1x under protection. */
    private double boost() {
        return ServerProtection.cap(multiplier.value(), 1.1);
    }

    @Override
    public boolean limitedByProtection() {
        return mode.is("Strafe") || multiplier.value() > 1.1;
    }

    @Override
    public String suffix() {
        return ServerProtection.isActive() ? "On ground" : mode.get();
    }
}
