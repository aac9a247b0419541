package com.sellavia.havoc.platform;

import com.sellavia.havoc.core.Notifications;
import com.sellavia.havoc.core.setting.KeySetting;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.Locale;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.storage.LevelResource;

import org.lwjgl.glfw.GLFW;

/** Small Minecraft-state helpers shared across the client. */
public final class Mc {
    private Mc() {}

    public static Minecraft mc() {
        return Minecraft.m_91087_();
    }

    public static boolean inWorld() {
        return mc().f_91074_ != null && mc().f_91073_ != null;
    }

    public static boolean isOp() {
        return inWorld() && mc().f_91074_.m_20310_(2);
    }

    /**
     * True only when the local client is connected to a REMOTE multiplayer server
     * (not singleplayer).
     */
    public static boolean onRemoteServer() {
        return inWorld() && !mc().m_91091_();
    }

    /**
     * A sanitized key for the current world: the singleplayer save folder name
     * or the multiplayer server address.
     */
    public static String worldKey() {
        var mc = mc();
        try {
            var sp = mc.m_91092_();
            if (sp != null) {
                // The name comes from the normalized absolute path, so a relative or dotted save
                // path still gives the real folder name. A null name falls through to the server
                // check.
                var folder = sp.m_129843_(LevelResource.f_78182_).toAbsolutePath().normalize().getFileName();
                if (folder != null) return "sp:" + folder;
            }
            var data = mc.m_91089_();
            if (data == null || data.f_105363_ == null || data.f_105363_.isBlank()) return "other";
            // Trimming and lowercasing make differently typed addresses for the same server share
            // one key.
            return "mp:" + data.f_105363_.trim().toLowerCase(Locale.ROOT);
        } catch (Exception e) {
            return "other";
        }
    }

    /** Strip the sp:/mp: prefix for display. */
    public static String worldLabel(String key) {
        // Splits at the first colon only, so "mp:host:25565" shows as "host:25565". A key with no
        // colon is returned unchanged.
        int colon = key.indexOf(':');
        return colon < 0 ? key : key.substring(colon + 1);
    }

    /** Current dimension id, or "" when not in a world. */
    public static String dimension() {
        return mc().f_91073_ == null ? "" : mc().f_91073_.m_46472_().m_135782_().toString();
    }

    public static String dimensionName(String id) {
        return switch (id) {
            case "minecraft:overworld" -> "Overworld";
            case "minecraft:the_nether" -> "Nether";
            case "minecraft:the_end" -> "End";
            // Unknown ids show the part after the namespace. An id without a colon is returned
            // whole, since indexOf gives -1 and the substring starts at 0.
            default -> id.substring(id.indexOf(':') + 1);
        };
    }

    /** Whether a setting key is currently held. Keys below zero mean "no key set". */
    public static boolean isDown(int code) {
        if (code < 0) return false;
        long window = mc().m_91268_().m_85439_();
        if (KeySetting.isMouse(code)) {
            // Mouse buttons are stored offset by MOUSE_BASE (1000), so a stored 1001 queries GLFW button 1.
            int b = code - KeySetting.MOUSE_BASE;
            return GLFW.glfwGetMouseButton(window, b) == GLFW.GLFW_PRESS;
        }
        return InputConstants.m_84830_(window, code);
    }

    /** Friendly name for a stored key (LMB/RMB for mouse buttons). */
    public static String keyName(int key) {
        if (key < 0) return "None";
        if (KeySetting.isMouse(key)) {
            int b = key - KeySetting.MOUSE_BASE;
            return switch (b) {
                case 0 -> "LMB";
                case 1 -> "RMB";
                case 2 -> "MMB";
                // Higher buttons are labelled one-based, so a stored 1003 reads "MB4".
                default -> "MB" + (b + 1);
            };
        }
        try {
            String n = InputConstants.Type.KEYSYM.m_84895_(key).m_84875_().getString();
            // Single-character names are uppercased, so a letter key reads "A" rather than "a".
            return n.length() == 1 ? n.toUpperCase(Locale.ROOT) : n;
        } catch (Exception e) {
            return "Key " + key;
        }
    }

    public static String clipboard() {
        try {
            return mc().f_91068_.m_90876_();
        } catch (Exception e) {
            return "";
        }
    }

    public static void setClipboard(String s) {
        mc().f_91068_.m_90911_(s);
    }

    /** Open a URL in the default browser; toast when the link isn't live yet. */
    public static void openLink(String url, String name) {
        // A null or empty URL means the link has no target yet, so a toast is shown instead of
        // opening anything.
        if (url == null || url.isEmpty()) {
            Notifications.info(name, "Coming soon.");
            return;
        }
        try {
            Util.m_137581_().m_137646_(url);
        } catch (Exception e) {
            Notifications.error(name, "Could not open the browser.");
        }
    }
}
