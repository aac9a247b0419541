// Stand-in for Minecraft/Forge (not the real game): a plain RenderSystem that lets Havoc run here.
package com.mojang.blaze3d.systems;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/** GL state. Nothing reaches a GPU here; the calls set plain fields the getters answer from. */
public class RenderSystem {
    private static boolean blend;
    private static boolean cull = true;
    private static Supplier<ShaderInstance> shader;
    private static final Map<Integer, ResourceLocation> TEXTURES = new HashMap<>();
    private static int[] scissor;
    private static int clears;

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    public static void defaultBlendFunc() {}

    public static void enableCull() { cull = true; }

    public static void disableCull() { cull = false; }

    /** clear(mask, checkError): counted. */
    public static void clear(int mask, boolean checkError) { clears++; }

    public static void setShader(Supplier<ShaderInstance> supplier) { shader = supplier; }

    public static void setShaderTexture(int unit, ResourceLocation texture) { TEXTURES.put(unit, texture); }

    /** enableScissor(x, y, width, height) in framebuffer pixels, origin bottom-left. */
    public static void enableScissor(int x, int y, int width, int height) { scissor = new int[]{x, y, width, height}; }

    public static void disableScissor() { scissor = null; }

    public static boolean blendEnabled() { return blend; }

    public static boolean cullEnabled() { return cull; }

    /** The shader last set, or null. */
    public static ShaderInstance getShader() { return shader == null ? null : shader.get(); }

    public static ResourceLocation getShaderTexture(int unit) { return TEXTURES.get(unit); }

    /** The scissor box {x, y, width, height}, or null when off. */
    public static int[] scissor() { return scissor; }

    /** Clears since start. */
    public static int clears() { return clears; }

}
