package com.sellavia.havoc.features.util;

import com.sellavia.havoc.platform.Mc;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public final class Keys {
    private Keys() {
    }

    public static boolean physicallyDown(KeyMapping mapping) {
        InputConstants.Key key = mapping.getKey();
        long window = Mc.mc().m_91268_().m_85439_();
        int code = key.m_84873_();
        if (code < 0) {
            return false;
        }
        if (key.m_84868_() == InputConstants.Type.MOUSE) {
            return GLFW.glfwGetMouseButton(window, code) == GLFW.GLFW_PRESS;
        }
        if (key.m_84868_() == InputConstants.Type.KEYSYM) {
            return InputConstants.m_84830_(window, code);
        }
        return false;
    }

    public static void release(KeyMapping mapping) {
        mapping.m_7249_(physicallyDown(mapping));
    }
}
