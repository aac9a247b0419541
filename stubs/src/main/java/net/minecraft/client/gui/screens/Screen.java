// Stand-in for Minecraft/Forge (not the real game): a plain Screen that lets Havoc run here.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Renderable;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class Screen implements Renderable, GuiEventListener {
    public Screen(Component a0) {}
    protected Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected void m_7856_() {}
    public void m_88315_(GuiGraphics a0, int a1, int a2, float a3) {}
    public void m_6574_(Minecraft a0, int a1, int a2) {}
    public void m_7379_() {}
    public boolean m_7043_() { return false; }
    public void m_86600_() {}
    public void m_7861_() {}
    public boolean m_7933_(int a0, int a1, int a2) { return false; }
    public boolean m_5534_(char a0, int a1) { return false; }
    public boolean m_6375_(double a0, double a1, int a2) { return false; }
    public boolean m_6348_(double a0, double a1, int a2) { return false; }
    public boolean m_7979_(double a0, double a1, int a2, double a3, double a4) { return false; }
    public boolean m_6050_(double a0, double a1, double a2) { return false; }
    public List<? extends GuiEventListener> m_6702_() { return null; }
    public static boolean m_96637_() { return false; }
    public static boolean m_96638_() { return false; }
    public Screen() {}
}
