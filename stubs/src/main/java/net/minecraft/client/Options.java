// Stand-in for Minecraft/Forge (not the real game): a plain Options that lets Havoc run here.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.platform.InputConstants;

/** Game options and the key bindings, with the default keys. */
public class Options {
    public boolean f_92062_;
    public boolean f_92063_;
    public boolean f_92067_;
    /**
     * Only these bindings exist in this stub; the game also has hotbar slots, drop, offhand swap,
     * pick block, player list and screenshot keys.
     */
    public KeyMapping f_92085_ = new KeyMapping("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement");
    public KeyMapping f_92086_ = new KeyMapping("key.left", GLFW.GLFW_KEY_A, "key.categories.movement");
    public KeyMapping f_92087_ = new KeyMapping("key.back", GLFW.GLFW_KEY_S, "key.categories.movement");
    public KeyMapping f_92088_ = new KeyMapping("key.right", GLFW.GLFW_KEY_D, "key.categories.movement");
    public KeyMapping f_92089_ = new KeyMapping("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public KeyMapping f_92090_ = new KeyMapping("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    public KeyMapping f_92091_ = new KeyMapping("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement");
    public KeyMapping f_92092_ = new KeyMapping("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");
    public KeyMapping f_92095_ = new KeyMapping("key.use", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
    public KeyMapping f_92096_ = new KeyMapping("key.attack", InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
    public KeyMapping f_92098_ = new KeyMapping("key.chat", GLFW.GLFW_KEY_T, "key.categories.multiplayer");
    public KeyMapping f_92100_ = new KeyMapping("key.command", GLFW.GLFW_KEY_SLASH, "key.categories.multiplayer");
    public KeyMapping f_92101_ = new KeyMapping("key.socialInteractions", GLFW.GLFW_KEY_P, "key.categories.multiplayer");
    public KeyMapping f_92055_ = new KeyMapping("key.advancements", GLFW.GLFW_KEY_L, "key.categories.misc");
    public KeyMapping f_92103_ = new KeyMapping("key.togglePerspective", GLFW.GLFW_KEY_F5, "key.categories.misc");
    /** Render distance in chunks. */
    public int renderDistance = 12;
    /** First or third person. */
    public CameraType cameraType = CameraType.FIRST_PERSON;
    /**
     * A plain field here; the game keeps render distance as a saved option instance.
     */
    public int m_193772_() { return renderDistance; }
    public CameraType m_92176_() { return cameraType; }
    public void m_92157_(CameraType type) { cameraType = type; }
    public Options() {}
}
