// Stand-in for Minecraft/Forge (not the real game): a plain GuiGraphics that lets Havoc run here.
package net.minecraft.client.gui;

import net.minecraft.world.item.ItemStack;
import net.minecraft.client.renderer.MultiBufferSource;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public class GuiGraphics {
    public PoseStack m_280168_() { return null; }
    public void m_280262_() {}
    public void m_280509_(int a0, int a1, int a2, int a3, int a4) {}
    public int m_280182_() { return 0; }
    public int m_280206_() { return 0; }
    public MultiBufferSource.BufferSource m_280091_() { return null; }
    public void m_280480_(ItemStack a0, int a1, int a2) {}
    public void m_280370_(Font a0, ItemStack a1, int a2, int a3) {}
    public int drawString(Font a0, String a1, float a2, float a3, int a4, boolean a5) { return 0; }
    public GuiGraphics() {}
}
