package com.sellavia.havoc.gui;

import com.sellavia.havoc.core.util.Anim;
import com.sellavia.havoc.platform.render.Gfx;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base for every Havoc screen.
 *
 * Draws in its own scaled UI units, redraws the parent chain's root screen as a backdrop when no
 * world is loaded, and records the latest key press so screens can ignore a key that just
 * opened them (see {@link #recentlyHandled(int)}).
 */
public abstract class UiScreen extends Screen {

    private static final Logger LOG = LoggerFactory.getLogger("Havoc");

    // The most recent key press and when it happened (set in m_7933_).
    private static int lastKey = -1;
    private static long lastKeyTime;

    protected final Screen parent;
    /** Framebuffer pixels per UI unit (subclasses read it to size the panel). */
    protected float ui = 2;
    /** The screen's width/height in UI units (set in {@link #computeScale()}). */
    protected float W = 480, H = 270;
    // Log a broken frame once per screen so a render bug can't spam the log (and slow the menu).
    private boolean renderErrorLogged;

    protected UiScreen(String title, Screen parent) {
        super(Component.m_237113_(title));
        this.parent = parent;
    }

    /** True when this key is the one pressed last, within the past 150 ms. */
    public static boolean recentlyHandled(int key) {
        return key == lastKey && Anim.now() - lastKeyTime < 150;
    }

    protected void computeScale() {
        Window w = f_96541_.m_91268_();
        ui = Ui.scale(w.m_85441_(), w.m_85442_());
        W = w.m_85441_() / ui;
        H = w.m_85442_() / ui;
    }

    /** Runs on open and on every resize: the scale and width/height are recomputed here, then
     *  {@link #onInit()} rebuilds the widgets. */
    @Override
    protected void m_7856_() {
        computeScale();
        onInit();
    }

    /** Build/rebuild widgets for a new {@link #W}/{@link #H} (called on init and every resize). */
    protected void onInit() {
    }

    /** Draws the backdrop, then scales the pose to UI units and calls {@link #renderUi}. */
    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Also runs every frame, so W/H follow the window even between init calls. Widgets are
        // rebuilt only in onInit.
        computeScale();
        renderBackdrop(g, partialTick);
        g.m_280262_(); // flush whatever the backdrop drew before drawing on top
        // Clear the depth buffer (GL_DEPTH_BUFFER_BIT) so the UI draws over the backdrop.
        RenderSystem.clear(256, Minecraft.f_91002_);
        // GuiGraphics draws in GUI-scaled pixels; scale to our UI units.
        double gs = f_96541_.m_91268_().m_85449_();
        // Converts GUI-scaled pixels to UI units. For example, ui 2 with GUI scale 3 gives k =
        // 0.667. u() applies the inverse to incoming mouse events.
        float k = (float) (ui / gs);
        g.m_280168_().m_85836_();
        g.m_280168_().m_85841_(k, k, 1);
        Gfx gfx = new Gfx(g, ui);
        // Catches Throwable so a broken frame leaves the screen usable instead of taking down the
        // render loop.
        try {
            renderUi(gfx, mouseUiX(), mouseUiY(), partialTick);
        } catch (Throwable t) {
            if (!renderErrorLogged) {
                renderErrorLogged = true;
                LOG.error("[Havoc] Error while drawing {}", getClass().getSimpleName(), t);
            }
        } finally {
            gfx.resetClip(); // never leave the scissor engaged if a draw threw mid-clip
            // The pop sits in finally so the push stays matched even when renderUi throws.
            g.m_280168_().m_85849_();
        }
    }

    /** Draw this screen. Coordinates are in UI units. */
    protected abstract void renderUi(Gfx g, float mouseX, float mouseY, float partialTick);

    protected float mouseUiX() {
        Window w = f_96541_.m_91268_();
        // Cursor position times framebuffer width over m_85443_(), then divided by ui. The divisor
        // is clamped to 1 so a zero-size window cannot divide by zero.
        return (float) (f_96541_.f_91067_.m_91589_() * w.m_85441_() / Math.max(1, w.m_85443_()) / ui);
    }

    protected float mouseUiY() {
        Window w = f_96541_.m_91268_();
        return (float) (f_96541_.f_91067_.m_91594_() * w.m_85442_() / Math.max(1, w.m_85444_()) / ui);
    }

    private float u(double gui) {
        return (float) (gui * f_96541_.m_91268_().m_85449_() / ui);
    }

    /** A click. Return true if handled. */
    protected boolean onClick(float mx, float my, int button) {
        return false;
    }

    protected void onRelease(float mx, float my, int button) {
    }

    protected void onDrag(float mx, float my, int button) {
    }

    protected boolean onScroll(float mx, float my, double delta) {
        return false;
    }

    /** A raw key press. Return true if consumed (otherwise it goes to super). */
    protected boolean onKey(int key, int scan, int mods) {
        return false;
    }

    protected boolean onChar(char c, int mods) {
        return false;
    }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        return onClick(u(x), u(y), button);
    }

    @Override
    public boolean m_6348_(double x, double y, int button) {
        // Release and drag always report handled, so they never reach super.
        onRelease(u(x), u(y), button);
        return true;
    }

    @Override
    public boolean m_7979_(double x, double y, int button, double dx, double dy) {
        onDrag(u(x), u(y), button);
        return true;
    }

    @Override
    public boolean m_6050_(double x, double y, double delta) {
        return onScroll(u(x), u(y), delta);
    }

    /** Tracks the latest key for {@link #recentlyHandled}, then delegates to {@link #onKey}. */
    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Recorded before onKey so even keys a screen consumes count for recentlyHandled.
        lastKey = key;
        lastKeyTime = Anim.now();
        if (onKey(key, scan, mods)) return true;
        return super.m_7933_(key, scan, mods);
    }

    @Override
    public boolean m_5534_(char c, int mods) {
        // Typed characters never go to super.
        return onChar(c, mods);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7379_() {
        f_96541_.m_91152_(parent);
    }

    public Screen parent() {
        return parent;
    }

    /** The first non-Havoc {@link Screen} at the bottom of the parent chain. */
    protected Screen backdropScreen() {
        // Walks past every Havoc screen. Returns null when the chain ends without a plain Screen.
        Screen s = parent;
        while (s instanceof UiScreen u) s = u.parent;
        return s;
    }

    /** Also resizes the backdrop screen when no world is loaded, since it is redrawn behind this one. */
    @Override
    public void m_6574_(Minecraft mc, int w, int h) {
        super.m_6574_(mc, w, h);
        Screen bd = backdropScreen();
        // Same no-world condition as renderBackdrop. A failing backdrop resize is swallowed so
        // this screen still resizes.
        if (bd != null && mc.f_91073_ == null) {
            try { bd.m_6574_(mc, w, h); } catch (Throwable ignored) {}
        }
    }

    /**
     * The screen visible behind this one. In a world nothing is drawn here. With no world loaded the
     * backdrop screen is redrawn as-is, or a flat fill is used if there is none or it fails.
     */
    protected void renderBackdrop(GuiGraphics g, float partialTick) {
        if (f_96541_.f_91073_ != null) return;
        Screen bd = backdropScreen();
        if (bd != null) {
            try {
                // Mouse at -1,-1 so the backdrop draws with nothing hovered.
                bd.m_88315_(g, -1, -1, partialTick);
            } catch (Throwable t) {
                g.m_280509_(0, 0, f_96543_, f_96544_, 0xFF0B0B0D); // backdrop failed; fall back to a flat fill
            }
        } else {
            g.m_280509_(0, 0, f_96543_, f_96544_, 0xFF0B0B0D);
        }
    }
}
