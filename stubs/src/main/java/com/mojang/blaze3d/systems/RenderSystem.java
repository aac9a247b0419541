// Stand-in for Minecraft/Forge (not the real game): a plain RenderSystem that lets Havoc run here.
package com.mojang.blaze3d.systems;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import java.util.function.Supplier;

/** GL state. Nothing reaches a GPU here; the calls are accepted, the scissor box and the clears kept. */
public class RenderSystem {
    private static int[] scissor;
    private static int clears;

    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void defaultBlendFunc() {}

    public static void enableCull() {}

    public static void disableCull() {}

    /** clear(mask, checkError): counted. */
    public static void clear(int mask, boolean checkError) { clears++; }

    /**
     * Never calls the supplier, whereas the game's RenderSystem calls it and keeps the shader for
     * the following draws.
     */
    public static void setShader(Supplier<ShaderInstance> supplier) {}

    public static void setShaderTexture(int unit, ResourceLocation texture) {}

    /** enableScissor(x, y, width, height) in framebuffer pixels, origin bottom-left. */
    public static void enableScissor(int x, int y, int width, int height) { scissor = new int[]{x, y, width, height}; }

    public static void disableScissor() { scissor = null; }

    /** The scissor box {x, y, width, height}, or null when off. */
    public static int[] scissor() { return scissor; }

    /** Clears since start. */
    public static int clears() { return clears; }

}
