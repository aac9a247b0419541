// Stand-in for Minecraft/Forge (not the real game): a plain KeyboardHandler that lets Havoc run here.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Keyboard input and the clipboard. A key goes to the open screen (after ScreenEvent.KeyPressed.Pre)
 * or, with no screen, to the key bindings (F1 also hides or shows the HUD); then InputEvent.Key is
 * posted.
 */
public class KeyboardHandler {
    private final Minecraft minecraft;
    /**
     * The clipboard is only this field in this stub, not the system clipboard the game uses
     * through GLFW.
     */
    private String clipboard = "";
    /** getClipboard */
    public String m_90876_() { return clipboard; }
    /** setClipboard */
    public void m_90911_(String a0) { clipboard = a0 == null ? "" : a0; }

    /** keyPress(window, key, scanCode, action, modifiers): action 1 press, 0 release, 2 repeat. */
    public void m_90893_(long window, int key, int scanCode, int action, int modifiers) {
        // The window argument is ignored here, while the game drops keys from other windows; debug
        // keys, screenshots, fullscreen and pausing are also left out.
        InputConstants.setDown(key, action != 0);
        Screen screen = minecraft.f_91080_;
        if (screen != null) {
            if (action != 0) {
                if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, key, scanCode, modifiers))) {
                    screen.m_7933_(key, scanCode, modifiers);
                }
            } else {
                screen.m_7920_(key, scanCode, modifiers);
            }
        } else if (minecraft.m_91265_() == null) {
            InputConstants.Key k = InputConstants.Type.KEYSYM.m_84895_(key);
            if (action == 0) {
                KeyMapping.m_90837_(k, false);
            } else {
                if (key == GLFW.GLFW_KEY_F1) minecraft.f_91066_.f_92062_ = !minecraft.f_91066_.f_92062_;
                KeyMapping.m_90837_(k, true);
                KeyMapping.m_90835_(k);
            }
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
    }

    /** charTyped(window, codePoint, modifiers): a typed character reaches the open screen. */
    public void m_90889_(long window, int codePoint, int modifiers) {
        Screen screen = minecraft.f_91080_;
        if (screen == null || minecraft.m_91265_() != null) return;
        for (char c : Character.toChars(codePoint)) {
            if (!MinecraftForge.EVENT_BUS.post(new ScreenEvent.CharacterTyped.Pre(screen, c, modifiers))) {
                screen.m_5534_(c, modifiers);
            }
        }
    }

    public KeyboardHandler(Minecraft minecraft) { this.minecraft = minecraft; }
}
