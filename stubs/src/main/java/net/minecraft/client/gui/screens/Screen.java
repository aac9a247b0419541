// Stand-in for Minecraft/Forge (not the real game): a plain Screen that lets Havoc run here.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen: title, size, its widgets (children take input, renderables are drawn) and the
 * focused child. {@link #m_6575_(Minecraft, int, int)} (called by Minecraft.setScreen and by resize)
 * sets the size, drops the widgets and calls the screen's own init {@code m_7856_}. The default
 * input methods pass clicks to the child under the mouse and keys to the focused child; Escape
 * closes the screen.
 */
public abstract class Screen implements Renderable, GuiEventListener {
    /** title. */
    protected final Component f_96539_;
    /** minecraft (set by init). */
    protected Minecraft f_96541_;
    /** width. */
    public int f_96543_;
    /** height. */
    public int f_96544_;
    protected Font font;
    private final List<Renderable> renderables = new ArrayList<>();
    private final List<GuiEventListener> children = new ArrayList<>();
    private GuiEventListener focused;
    private boolean dragging;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /**
     * init(minecraft, width, height): sets the client, font and size, drops the widgets and focus,
     * calls {@code m_7856_}, then (as Forge does) posts ScreenEvent.Init.Post, whose listeners may
     * add or remove widgets.
     */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.font = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        clearWidgets();
        m_7856_();
        // Only the Post event is posted; Forge also posts ScreenEvent.Init.Pre before the screen's
        // own init.
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children, this::addRenderableWidget, this::removeWidget));
    }

    /** init: the screen adds its widgets here. */
    protected void m_7856_() {}

    /** renderBackground: a dark veil over the world when in one, else the menu's dirt background. */
    public void renderBackground(GuiGraphics g) {
        boolean inWorld = f_96541_ != null && f_96541_.f_91073_ != null;
        // One flat fill stands for both backgrounds; the game draws a dark gradient in a world and
        // a tiled dirt texture in menus.
        g.m_280509_(0, 0, f_96543_, f_96544_, inWorld ? 0xC0101010 : 0xFF3F2A1E);
    }

    /** render: draws the renderables in the order they were added. */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : List.copyOf(renderables)) r.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /** resize(minecraft, width, height): init again at the new size. */
    public void m_6574_(Minecraft minecraft, int width, int height) {
        m_6575_(minecraft, width, height);
    }

    /** onClose: back to no screen. */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /** isPauseScreen. */
    public boolean m_7043_() { return true; }

    /** Whether Escape closes the screen. */
    public boolean shouldCloseOnEsc() { return true; }

    /** tick: once per client tick while open. */
    public void m_86600_() {}

    /** removed: the screen was replaced. */
    public void m_7861_() {}

    /** keyPressed: Escape closes (if allowed), other keys go to the focused child. */
    public boolean m_7933_(int key, int scancode, int modifiers) {
        if (key == 256 && shouldCloseOnEsc()) {
            m_7379_();
            return true;
        }
        // Tab and the arrow keys do not move the focus between children here, as they do in the
        // game's screen.
        return focused != null && focused.m_7933_(key, scancode, modifiers);
    }

    /** keyReleased: to the focused child. */
    public boolean m_7920_(int key, int scancode, int modifiers) {
        return focused != null && focused.m_7920_(key, scancode, modifiers);
    }

    /** charTyped: to the focused child. */
    public boolean m_5534_(char c, int modifiers) {
        return focused != null && focused.m_5534_(c, modifiers);
    }

    /** mouseClicked: the first child taking the click gets the focus. */
    public boolean m_6375_(double x, double y, int button) {
        for (GuiEventListener child : List.copyOf(children)) {
            if (child.m_6375_(x, y, button)) {
                setFocused(child);
                if (button == 0) dragging = true;
                return true;
            }
        }
        return false;
    }

    /** mouseReleased: ends a drag; to the focused child. */
    public boolean m_6348_(double x, double y, int button) {
        if (button == 0) dragging = false;
        return focused != null && focused.m_6348_(x, y, button);
    }

    /** mouseDragged: to the focused child while dragging with the left button. */
    public boolean m_7979_(double x, double y, int button, double dx, double dy) {
        return focused != null && dragging && button == 0 && focused.m_7979_(x, y, button, dx, dy);
    }

    /** mouseScrolled: to the first child under the mouse that takes it. */
    public boolean m_6050_(double x, double y, double delta) {
        for (GuiEventListener child : List.copyOf(children)) {
            // A hovered child that refuses the scroll passes it on to the next hovered one; the
            // game offers it only to the first child under the mouse.
            if (child.isMouseOver(x, y) && child.m_6050_(x, y, delta)) return true;
        }
        return false;
    }

    /** children: the widgets taking input (the live list). */
    public List<? extends GuiEventListener> m_6702_() { return children; }

    /** The drawn widgets (the live list). */
    public List<Renderable> renderables() { return renderables; }

    /** Adds a widget that takes input and, if it can be drawn, is drawn. */
    public <T extends GuiEventListener> T addRenderableWidget(T widget) {
        if (widget instanceof Renderable r) renderables.add(r);
        children.add(widget);
        return widget;
    }

    /** Adds a widget that takes input only. */
    public <T extends GuiEventListener> T addWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public void removeWidget(GuiEventListener widget) {
        if (widget instanceof Renderable r) renderables.remove(r);
        children.remove(widget);
        if (focused == widget) setFocused(null);
    }

    public void clearWidgets() {
        renderables.clear();
        children.clear();
        setFocused(null);
    }

    /** Moves the keyboard focus to a child (or nowhere). */
    public void setFocused(GuiEventListener child) {
        if (focused == child) return;
        if (focused != null) focused.setFocused(false);
        focused = child;
        if (child != null) child.setFocused(true);
    }

    /** hasControlDown: Ctrl held (Cmd on macOS). */
    public static boolean m_96637_() {
        return Minecraft.f_91002_ ? keyDown(343) || keyDown(347) : keyDown(341) || keyDown(345);
    }

    /** hasShiftDown: either Shift held. */
    public static boolean m_96638_() {
        return keyDown(340) || keyDown(344);
    }

    private static boolean keyDown(int key) {
        return InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), key);
    }
}
