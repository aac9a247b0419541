package com.sellavia.havoc.features.render;

import com.sellavia.havoc.core.module.Category;
import com.sellavia.havoc.core.module.Module;
import com.sellavia.havoc.core.setting.BoolSetting;
import com.sellavia.havoc.core.setting.KeySetting;
import com.sellavia.havoc.core.setting.NumberSetting;
import com.sellavia.havoc.platform.Mc;

import java.util.Locale;

import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ViewportEvent;

import org.lwjgl.glfw.GLFW;

/**
 * Zooms while the key is held, by dividing the field of view. The zoom eases in and
 * out, and mouse sensitivity is scaled down by the same factor.
 */
public final class Zoom extends Module {
    private static final int KEY_C = GLFW.GLFW_KEY_C;

    private final KeySetting key = add(new KeySetting("zoom_key", "Zoom key",
        "Hold this key to zoom in.", KEY_C));

    private final NumberSetting level = num("Zoom", "Zoom amount.", 4.0, 2.0, 10.0, 0.5, "x");
    private final BoolSetting scroll = flag("Scroll", "Mouse wheel changes zoom.", true);
    private final BoolSetting smooth = flag("Smooth camera", "Cinematic camera while zoomed.", false);

    private double target;
    private double current = 1;
    private long lastFrame;
    private boolean smoothApplied;
    private boolean smoothBefore;

    public Zoom() {
        super("Zoom", Category.RENDER, "Zoom while the key is held.");
    }

    private boolean held() {
        var mc = Mc.mc();
        return mc.f_91080_ == null && mc.f_91074_ != null && Mc.isDown(key.key());
    }

    @Override
    protected void onTick() {
        // The scrolled zoom only lasts while the key is held. The cinematic camera is
        // switched on while zooming and the player's own setting restored afterwards.
        boolean held = held();
        if (!held) {
            target = level.value();
        }
        var mc = Mc.mc();
        boolean wantSmooth = held && smooth.on();
        if (wantSmooth && !smoothApplied) {
            smoothBefore = mc.f_91066_.f_92067_;
            mc.f_91066_.f_92067_ = true;
            smoothApplied = true;
        } else if (!wantSmooth && smoothApplied) {
            mc.f_91066_.f_92067_ = smoothBefore;
            smoothApplied = false;
        }
    }

    @Override
    protected void onEnable() {
        target = level.value();
        current = 1;
        lastFrame = System.nanoTime();
    }

    @Override
    protected void onDisable() {
        current = 1;
        if (smoothApplied) {
            Mc.mc().f_91066_.f_92067_ = smoothBefore;
            smoothApplied = false;
        }
    }

    public void onFov(ViewportEvent.ComputeFov e) {
        // Only the configured FOV is zoomed.
        if (!e.usedConfiguredFov()) return;

        long now = System.nanoTime();
        double dt = Math.min(0.1, (now - lastFrame) / 1e9);
        lastFrame = now;

        double goal = held() ? Math.max(1, target) : 1;
        double k = 1 - Math.exp(-dt * 14.0);
        current += (goal - current) * k;
        if (Math.abs(goal - current) < 1e-3) current = goal;
        if (current > 1.0001) {
            e.setFOV(e.getFOV() / current);
        }
    }

    public void onScroll(InputEvent.MouseScrollingEvent e) {
        if (!scroll.on() || !held() || e.getScrollDelta() == 0) return;
        target = Math.max(1.5, Math.min(50, target * Math.pow(1.15, Math.signum(e.getScrollDelta()))));
        e.setCanceled(true);
    }

    /** Factor for mouse sensitivity while zoomed, so turning slows with the zoom. */
    public double sensitivity() {
        return current > 1.0001 ? 1.0 / current : 1;
    }

    @Override
    public String suffix() {
        return String.format(Locale.ROOT, "%.1fx", level.value());
    }
}
