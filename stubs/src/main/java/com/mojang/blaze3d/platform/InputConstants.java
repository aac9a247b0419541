// Stand-in for Minecraft/Forge (not the real game): a plain InputConstants that lets Havoc run here.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class InputConstants {
    public static InputConstants.Key f_84822_;
    public static boolean m_84830_(long a0, int a1) { return false; }
    public static InputConstants.Key m_84851_(String a0) { return null; }
    public InputConstants() {}
    public static class Key {
        public InputConstants.Type m_84868_() { return null; }
        public int m_84873_() { return 0; }
        public Component m_84875_() { return null; }
        public Key() {}
    }
    public enum Type {
        KEYSYM, MOUSE, SCANCODE;
        public InputConstants.Key m_84895_(int a0) { return null; }
    }
}
