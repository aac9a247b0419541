// Stand-in for Minecraft/Forge (not the real game): a plain RenderSystem that lets Havoc run here.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.renderer.ShaderInstance;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class RenderSystem {
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void enableCull() {}
    public static void disableCull() {}
    public static void clear(int a0, boolean a1) {}
    public static void setShader(Supplier<ShaderInstance> a0) {}
    public static void setShaderTexture(int a0, ResourceLocation a1) {}
    public static void enableScissor(int a0, int a1, int a2, int a3) {}
    public static void disableScissor() {}
    public RenderSystem() {}
}
