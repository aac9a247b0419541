// Stand-in for Minecraft/Forge (not the real game): a plain MouseHandler that lets Havoc run here.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Mouse state (cursor position in window coordinates, grab, movement not yet applied) and the
 * handling of buttons, wheel and movement: Forge events first, then the open screen or the key
 * bindings.
 */
public class MouseHandler {
    private final Minecraft minecraft;
    private double xpos;
    private double ypos;
    private boolean mouseGrabbed;
    private final boolean[] buttons = new boolean[8];
    /** xpos */
    public double m_91589_() { return xpos; }
    /** ypos */
    public double m_91594_() { return ypos; }
    /** isMouseGrabbed */
    public boolean m_91600_() { return mouseGrabbed; }
    /** grabMouse */
    public void m_91601_() { mouseGrabbed = true; }
    /** releaseMouse */
    public void m_91602_() { mouseGrabbed = false; }
    /** isMiddlePressed */
    public boolean m_168092_() { return buttons[2]; }
    private double f_91516_;
    private double f_91517_;

    /** onPress(window, button, action, modifiers): action 1 press, 0 release. */
    public void m_91530_(long window, int button, int action, int modifiers) {
        // The window is ignored and no MouseButton.Post follows, unlike the game, which checks the
        // window, and Forge, which posts it.
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action, modifiers))) return;
        boolean press = action == 1;
        if (button >= 0 && button < buttons.length) buttons[button] = press;
        Screen screen = minecraft.f_91080_;
        if (screen == null) {
            if (!mouseGrabbed && press) m_91601_();
        } else {
            double x = guiX();
            double y = guiY();
            if (press) {
                if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, x, y, button))) {
                    screen.m_6375_(x, y, button);
                }
            } else {
                screen.m_6348_(x, y, button);
            }
        }
        if (minecraft.f_91080_ == null && minecraft.m_91265_() == null) {
            InputConstants.Key key = InputConstants.Type.MOUSE.m_84895_(button);
            KeyMapping.m_90837_(key, press);
            if (press) KeyMapping.m_90835_(key);
        }
    }

    /** onScroll(window, xOffset, yOffset) */
    public void m_91526_(long window, double xOffset, double yOffset) {
        // The raw offset is used here; the game scales it by the wheel sensitivity and
        // discrete-scroll options and accumulates partial steps before changing slots.
        double delta = yOffset;
        Screen screen = minecraft.f_91080_;
        if (screen != null) {
            double x = guiX();
            double y = guiY();
            if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Pre(screen, x, y, delta))) {
                screen.m_6050_(x, y, delta);
            }
        } else if (minecraft.f_91074_ != null) {
            if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta, xpos, ypos))) return;
            var inventory = minecraft.f_91074_.m_150109_();
            int slots = 9;
            int step = delta > 0 ? -1 : delta < 0 ? 1 : 0;
            inventory.f_35977_ = Math.floorMod(inventory.f_35977_ + step, slots);
        }
    }

    /** onMove(window, x, y): moves the cursor; in game the movement is kept to turn the player. */
    public void m_91561_(long window, double x, double y) {
        if (mouseGrabbed) {
            f_91516_ += x - xpos;
            f_91517_ += y - ypos;
        }
        double oldX = guiX();
        double oldY = guiY();
        xpos = x;
        ypos = y;
        Screen screen = minecraft.f_91080_;
        if (screen != null) {
            // A move with a button held drags (the lowest held button), as the game does.
            for (int b = 0; b < buttons.length; b++) {
                if (buttons[b]) {
                    screen.m_7979_(guiX(), guiY(), b, guiX() - oldX, guiY() - oldY);
                    break;
                }
            }
        }
    }

    /** Turns the player by the movement kept since the last call. */
    public void turnPlayer() {
        double dx = f_91516_;
        double dy = f_91517_;
        f_91516_ = 0.0;
        f_91517_ = 0.0;
        if (!mouseGrabbed || minecraft.f_91074_ == null) return;
        // Sensitivity is fixed at 0.5 here, where the game reads it from options; smooth camera
        // and inverted Y are not applied.
        double sensitivity = 0.5 * 0.6 + 0.2;
        double scale = sensitivity * sensitivity * sensitivity * 8.0;
        minecraft.f_91074_.m_19884_(dx * scale, dy * scale);
    }

    /** Cursor x in GUI coordinates. */
    public double guiX() {
        Window w = minecraft.m_91268_();
        return xpos * w.m_85445_() / w.m_85443_();
    }

    /** Cursor y in GUI coordinates. */
    public double guiY() {
        Window w = minecraft.m_91268_();
        return ypos * w.m_85446_() / w.m_85444_();
    }

    public MouseHandler(Minecraft minecraft) { this.minecraft = minecraft; }
}
