// Stand-in for Minecraft/Forge (not the real game): a plain AbstractWidget that lets Havoc run here.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.sounds.SoundManager;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import java.io.File;
import java.nio.file.Path;

public abstract class AbstractWidget implements GuiEventListener, Renderable, NarratableEntry {
    public boolean f_93623_;
    public boolean f_93624_;
    public int m_5711_() { return 0; }
    public int m_93694_() { return 0; }
    public int m_252754_() { return 0; }
    public int m_252907_() { return 0; }
    public void m_88315_(GuiGraphics a0, int a1, int a2, float a3) {}
    protected abstract void m_87963_(GuiGraphics a0, int a1, int a2, float a3);
    protected abstract void m_168797_(NarrationElementOutput a0);
    protected void m_168802_(NarrationElementOutput a0) {}
    public boolean m_198029_() { return false; }
    public void m_7435_(SoundManager a0) {}
    public void m_93666_(Component a0) {}
    public boolean m_93696_() { return false; }
    public AbstractWidget() {}
}
