/*
 * Produces a visual effect driven only by the clock. Camera, field-of-view and HUD callbacks each
 * read seconds() and add sine-based changes scaled by Strength. No state is kept between frames,
 * so every call depends only on the time and the setting.
 */
package com.sellavia.havoc.features.misc;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;

/** The LSD visual option: hue-shifting colours with gentle swaying. */
public final class Lsd extends Module {
    private final NumberSetting strength = num("Strength", "How strong.", 1, 0.2, 2, 0.1, "x");

    public Lsd() { super("LSD", Category.MISC, "Trippy colours and sway."); }

    /**
     * Divides Util.m_137550_() by 1000 so that t counts in seconds.
     */
    private static double seconds() { return Util.m_137550_() / 1000.0; }

    public void onCameraAngles(ViewportEvent.ComputeCameraAngles e) {
        double t = seconds();
        float s = strength.floatValue();
        // Roll swings by up to 12 times Strength with a period of about 7 s. Yaw swings by up to 3
        // times Strength, about every 10.5 s.
        e.setRoll(e.getRoll() + (float) Math.sin(t * 0.9) * 12.0f * s);
        e.setYaw(e.getYaw() + (float) Math.sin(t * 0.6) * 3.0f * s);
    }

    public void onFov(ViewportEvent.ComputeFov e) {
        double t = seconds();
        // Scales the FOV by 1 plus or minus 0.12 times Strength. At Strength 2, a FOV of 70 moves
        // between 53.2 and 86.8.
        e.setFOV(e.getFOV() * (1.0 + Math.sin(t * 1.4) * 0.12 * strength.value()));
    }

    public void onGui(RenderGuiEvent.Pre e) {
        // Nothing is drawn while mc.f_91066_.f_92062_ is set.
        if (Mc.mc().f_91066_.f_92062_) return;
        // A tinted wash over the HUD, cycling through the hues.
        GuiGraphics g = e.getGuiGraphics();
        double t = seconds();
        // The hue goes once around the colour wheel about every 6.7 s, since 1 / 0.15 ≈ 6.7.
        float hue = (float) ((t * 0.15) % 1.0);
        int rgb = Mth.m_14169_(hue, 0.9f, 1.0f);
        // Alpha is 40 times Strength, clamped to 0..110. Strength 1 gives 40 of 255.
        int alpha = (int) Mth.m_14008_(40.0 * strength.value(), 0, 110);
        // Packs ARGB: alpha goes in the top byte, and the colour is masked to its low 24 bits.
        g.m_280509_(0, 0, g.m_280182_(), g.m_280206_(), (alpha << 24) | (rgb & 0xFFFFFF));
    }
}
